/*
 * Provides key material for an encrypted database. getOrCreateDatabaseKey returns the AES key kept
 * in the Android keystore under one fixed alias, creating it only on the first call.
 * toSqlCipherRawKey turns exactly 32 raw key bytes into the x'…' literal that SQLCipher takes as a
 * raw key. The two functions share no state; callers choose the bytes they pass to the second.
 */
package app.presentation.coroutines

import android.security.keystore.KeyGenParameterSpec

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/** Loads the database key from the Android keystore, generating it on first use. */
@Throws(
    IOException::class,
    InvalidAlgorithmParameterException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class,
    UnrecoverableKeyException::class,
    CertificateException::class
)
fun getOrCreateDatabaseKey(): SecretKey {
    val keyStore = KeyStore.getInstance("AndroidKeyStore")
    // The keystore must be loaded before getKey can be called.
    keyStore.load(null)
    // An existing key is reused. Generating a new one under this alias would leave data encrypted
    // with the old key unreadable.
    val existing = keyStore.getKey("message_db_key", null)
    if (existing != null) {
        // The cast expects a secret key under this alias. Any other entry type throws
        // ClassCastException.
        return existing as SecretKey
    }
    // The key is generated inside the AndroidKeyStore under the same alias, for AES-GCM with no
    // padding.
    val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
    // Purpose 3 = encrypt | decrypt
    generator.init(
        KeyGenParameterSpec.Builder("message_db_key", 3)
            .setBlockModes("GCM")
            .setEncryptionPaddings("NoPadding")
            .setKeySize(256)
            .build()
    )
    // generateKey creates the key inside the keystore under the alias, so later calls take the
    // early return above.
    return generator.generateKey()
}

/** Encodes a 32-byte key as SQLCipher's raw hex key literal x'...'. */
fun toSqlCipherRawKey(key: ByteArray): ByteArray {
    // Any other length, such as a 16-byte key, throws IllegalArgumentException before any output
    // is built.
    require(key.size == 32) { "SQLCipher raw key must be 32 bytes, got " + key.size }
    // The capacity is 64 because each of the 32 bytes becomes two hex digits.
    val builder = StringBuilder(64)
    for (b in key) {
        // Masking with 0xff stops negative bytes from sign-extending, so byte -1 becomes "ff".
        // Digits are lowercase.
        builder.append("0123456789abcdef"[(b.toInt() and 0xff) ushr 4])
        // The low nibble comes second. For example, byte 0xA5 gives "a5": 0xA5 ushr 4 is 10,
        // giving 'a', and 0xA5 and 0xf is 5, giving '5'.
        builder.append("0123456789abcdef"[b.toInt() and 0xf])
    }
    // The output is always 67 bytes: x, a quote, 64 hex digits and a closing quote.
    return "x'$builder'".toByteArray(Charsets.UTF_8)
}
