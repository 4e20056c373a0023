/*
 * Chooses between an encrypted and a plain open helper each time create runs. When SQLCipher's
 * native library loads, the keystore key from getOrCreateDatabaseKey unseals or creates the
 * passphrase. toSqlCipherRawKey then converts it before SupportOpenHelperFactory builds the
 * helper; otherwise the framework factory opens the file. The passphrase is kept per keyVersion in
 * private preferences as Base64 of the IV plus the GCM output.
 */
package sqlite

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.presentation.coroutines.getOrCreateDatabaseKey
import app.presentation.coroutines.toSqlCipherRawKey
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Opens the database through SQLCipher when its native library loads, keyed with the database
 * passphrase in SQLCipher's raw-key form. When it does not (as MessageApp.onCreate logs), the
 * framework's SQLite helper opens the file instead, and the keystore is never asked.
 */
class EncryptedOpenHelperFactory(
    private val context: Context,
    private val keyVersion: Int
) : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        try {
            // Loading a library that the same class loader has already loaded does nothing, so
            // repeating this check on every create costs little.
            System.loadLibrary("sqlcipher")
        } catch (e: UnsatisfiedLinkError) {
            Log.w("EncryptedOpenHelper", "SQLCipher unavailable; opening with the framework helper", e)
            return FrameworkSQLiteOpenHelperFactory().create(configuration)
        }
        val key = toSqlCipherRawKey(passphrase(getOrCreateDatabaseKey()))
        return SupportOpenHelperFactory(key).create(configuration)
    }

    /**
     * The 32-byte passphrase. The keystore key never leaves the keystore, so the passphrase is
     * made once at random and kept in preferences sealed under it (AES-GCM, the IV first).
     */
    private fun passphrase(databaseKey: SecretKey): ByteArray {
        val prefs = context.getSharedPreferences("database_key", Context.MODE_PRIVATE)
        // Because keyVersion is part of the entry name, a new version finds no entry and creates a
        // fresh passphrase rather than reading the old one.
        val name = "passphrase_v$keyVersion"
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        prefs.getString(name, null)?.let { stored ->
            val sealed = Base64.decode(stored, Base64.NO_WRAP)
            // The first 12 bytes are the IV and the rest is ciphertext plus a 16-byte tag. A
            // 32-byte passphrase is therefore stored as 12 + 32 + 16 = 60 bytes, and doFinal
            // decrypts the last 48.
            cipher.init(Cipher.DECRYPT_MODE, databaseKey, GCMParameterSpec(128, sealed, 0, 12))
            return cipher.doFinal(sealed, 12, sealed.size - 12)
        }
        val passphrase = ByteArray(32).also { SecureRandom().nextBytes(it) }
        // No IV is supplied, so the cipher generates one; cipher.iv reads it back to prefix the
        // output.
        cipher.init(Cipher.ENCRYPT_MODE, databaseKey)
        val sealed = cipher.iv + cipher.doFinal(passphrase)
        // commit writes synchronously, so the sealed passphrase is on disk before the database is
        // keyed with it.
        prefs.edit().putString(name, Base64.encodeToString(sealed, Base64.NO_WRAP)).commit()
        return passphrase
    }
}
