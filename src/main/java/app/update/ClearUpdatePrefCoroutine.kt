/*
 * Records the given update's version as skipped in the update preferences, when there is one, then
 * resets the state to SettingsKey.
 */
package app.update

import androidx.datastore.preferences.core.edit

internal suspend fun UpdateManager.clearUpdatePref(info: UpdateInfo?) {
    if (info != null) {
        context.updatePrefs.edit {
            it[PrefKeys.SKIPPED_UPDATE_VERSION] = info.version
        }
    }
    state.value = SettingsKey
}
