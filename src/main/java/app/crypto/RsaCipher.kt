package app.crypto

import android.util.Base64
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaCipher {
    val utf8Charset = Charset.forName("UTF-8")

    @Throws(Exception::class)
    fun encrypt(plainText: String, key: PublicKey): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // With PKCS1 padding, the UTF-8 plaintext may be at most the key size in bytes minus 11.
        // Longer input makes doFinal throw.
        var encryptedBytes = cipher.doFinal(plainText.toByteArray(StandardCharsets.UTF_8))
        // NO_WRAP keeps the Base64 output on a single line with no line breaks.
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }

    @Throws(Exception::class)
    fun parsePublicKey(pubStr: String): PublicKey {
        // pubStr must be Base64 of an X.509 SubjectPublicKeyInfo encoding. Any other format makes
        // generatePublic throw.
        val pubByte = Base64.decode(pubStr, Base64.NO_WRAP)
        val spec = X509EncodedKeySpec(pubByte)
        val kf = KeyFactory.getInstance("RSA")
        val pubKey = kf.generatePublic(spec)
        return pubKey
    }

    @Throws(Exception::class)
    fun encryptWithDefaultKey(data: String): String {
        val DDHY_RSA_PUBLIC = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAIvrbMM3mHUceVQlJwTwsZIvBmA6iN5SuqQu01VSpK8wO7pjVwNi/8N78a2xNcs9VsIId3J0+VUW9CwLWHMWKRECAwEAAQ=="
        // The key is parsed again on every call; nothing is cached.
        val pubKey = parsePublicKey(DDHY_RSA_PUBLIC)
        return encrypt(data, pubKey)
    }
}
