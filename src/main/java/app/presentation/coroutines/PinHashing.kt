/*
 * Hashes and checks PINs with PBKDF2. hashPin draws a salt, derives a hash through deriveKey, and
 * packs the version, iteration count, salt and hash into one colon-separated string. verifyPin
 * splits that string, derives again with the stored salt and count, and compares the two hashes. A
 * record with the wrong field count, the wrong version tag, a non-numeric count or bad Base64
 * gives false.
 */
package app.presentation.coroutines

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * PBKDF2 with HMAC-SHA256 and a 256-bit key length, so the result is always 32 bytes.
 */
fun deriveKey(pin: String, salt: ByteArray, iterations: Int): ByteArray {
    val spec = PBEKeySpec(
        pin.toCharArray(),
        salt,
        iterations,
        256
    )
    val skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
    return skf.generateSecret(spec).encoded
}

/**
 * Stored as "v1:120000:<salt>:<hash>", with a fresh random 16-byte salt on every call. verifyPin
 * parses exactly this layout.
 */
fun hashPin(pin: String): String {
    val salt = ByteArray(16)
    // A fresh salt on every call means the same PIN hashed twice gives two different strings. Only
    // verifyPin can match a PIN against either one.
    SecureRandom().nextBytes(salt)
    val hash = deriveKey(pin, salt, 120_000)

    val b64 = java.util.Base64.getEncoder()

    return listOf(
        "v1",
        "120000",
        b64.encodeToString(salt),
        b64.encodeToString(hash)
    ).joinToString(":")
}

fun verifyPin(pin: String, stored: String): Boolean {
    val parts = stored.split(":")

    // For example, "v2:…" or a record with five fields is rejected before any hashing happens.
    if (parts.size != 4 || parts[0] != "v1") {
        return false
    }
    // The iteration count comes from the stored record, so records made with another count still
    // verify.
    val iterations = parts[1].toIntOrNull() ?: return false
    val decoder = Base64.getDecoder()
    val salt: ByteArray
    val expectedHash: ByteArray

    // Malformed Base64 in either the salt or the hash counts as a mismatch rather than an error.
    try {
        salt = decoder.decode(parts[2])
        expectedHash = decoder.decode(parts[3])
    } catch (_: IllegalArgumentException) {
        return false
    }
    // The PIN is hashed again with the stored salt and count, so the result matches only when the
    // same inputs are used.
    val actualHash = deriveKey(pin, salt, iterations)
    // The comparison takes the same time wherever the bytes differ.
    return MessageDigest.isEqual(expectedHash, actualHash)
}
