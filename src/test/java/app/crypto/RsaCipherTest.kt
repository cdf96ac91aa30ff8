package app.crypto

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyPairGenerator
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
class RsaCipherTest {

    @Test
    fun encryptsForTheHolderOfThePrivateKey() {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        // The public key is passed in its X.509 encoding, Base64 with NO_WRAP, the form
        // parsePublicKey reads.
        val key = RsaCipher.parsePublicKey(Base64.encodeToString(pair.public.encoded, Base64.NO_WRAP))
        val sealed = RsaCipher.encrypt("sign 签名 1700000000", key)

        // Decrypted with the standard RSA/ECB/PKCS1Padding, so encrypt must use that padding. The
        // non-ASCII text checks the UTF-8 round trip.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, pair.private) }
        assertEquals("sign 签名 1700000000", String(cipher.doFinal(Base64.decode(sealed, Base64.NO_WRAP))))
    }
}
