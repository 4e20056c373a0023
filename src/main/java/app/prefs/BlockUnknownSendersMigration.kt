/*
 * A DataStore migration registered on the settings store. DataStore calls shouldMigrate before the
 * store's first read and runs migrate only when it returns true; cleanUp has nothing to release.
 */
package app.prefs

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * For installs that already completed onboarding but have no stored value yet,
 * turns blocking of unknown senders off.
 */
internal object BlockUnknownSendersMigration : DataMigration<Preferences> {
    private val onboardingCompleteKey = booleanPreferencesKey("onboarding_complete")
    private val blockUnknownSendersKey = booleanPreferencesKey("block_unknown_senders")

    override suspend fun shouldMigrate(currentData: Preferences): Boolean {
        // Migration needs an explicit true here. If onboarding is absent or false, or if any block
        // value is already stored, the data is left unchanged.
        return currentData[onboardingCompleteKey] == true &&
            currentData[blockUnknownSendersKey] == null
    }

    override suspend fun migrate(currentData: Preferences): Preferences {
        return currentData.toMutablePreferences()
            .also { it[blockUnknownSendersKey] = false }
            .toPreferences()
    }

    override suspend fun cleanUp() {}
}
