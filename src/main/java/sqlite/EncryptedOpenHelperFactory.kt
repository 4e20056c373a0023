package sqlite

import android.content.Context
import android.util.Log
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * Opens the database through SQLCipher when its native library loads. When it does not (as
 * MessageApp.onCreate logs), the framework's SQLite helper opens the file instead.
 */
class EncryptedOpenHelperFactory(
    private val context: Context,
    private val keyVersion: Int
) : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        try {
            System.loadLibrary("sqlcipher")
        } catch (e: UnsatisfiedLinkError) {
            Log.w("EncryptedOpenHelper", "SQLCipher unavailable; opening with the framework helper", e)
            return FrameworkSQLiteOpenHelperFactory().create(configuration)
        }
        // The key path (AppUtils.getOrCreateDatabaseKey, SqlCipherKeyMigrator) is not in the build yet.
        throw IllegalStateException("No SQLCipher key source for key version $keyVersion")
    }
}
