package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// The one Preferences DataStore shared by all settings, together with its migrations.
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "settings",
    produceMigrations = { listOf(BlockUnknownSendersMigration) }
)

// The same store under the names its callers use.
val Context.dataStore2: DataStore<Preferences> get() = dataStore

object SettingsDataStores {
    fun getDataStore2(context: Context): DataStore<Preferences> = context.dataStore
    fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore
    fun dataStore(context: Context): DataStore<Preferences> = context.dataStore

    @JvmName("dataStoreOf")
    fun Context.getDataStore2(): DataStore<Preferences> = dataStore

    @JvmName("dataStoreOfContext")
    fun Context.getDataStore(): DataStore<Preferences> = dataStore
}
