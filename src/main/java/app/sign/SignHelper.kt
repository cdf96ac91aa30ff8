package app.sign

import app.crypto.RsaCipher

/**
 * The sign sent with reward and binding calls and handed to the game and H5 pages: the current
 * time in milliseconds, encrypted with the server's public key (RsaCipher).
 */
object SignHelper {

    /**
     * Each call gives a new value because the time changes, so the result should not be kept and
     * reused.
     */
    @JvmStatic
    fun sign(): String = RsaCipher.encryptWithDefaultKey(System.currentTimeMillis().toString())
}
