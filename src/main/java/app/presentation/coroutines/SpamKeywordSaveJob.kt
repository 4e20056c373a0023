/*
 * Saves a spam keyword after trimming and lowercasing it. If fewer than three characters remain,
 * nothing is stored, so " Hi " becomes "hi" and is skipped. Otherwise RecentItemsUpdate edits the
 * DataStore returned by getDataStore2.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.RecentItemsUpdate
import app.prefs.SettingsDataStores.getDataStore2
import com.message.app.presentation.viewmodel.SpamSettingsViewModel

class SpamKeywordSaveJob(private val model: SpamSettingsViewModel, private val keyword: String) {
    suspend operator fun invoke() {
        val settings = model.appPreferences
        val lower = keyword.trim().lowercase()
        if (lower.length >= 3) {
            settings.context.getDataStore2().edit(RecentItemsUpdate(settings, lower, null) as suspend (MutablePreferences) -> Unit)
        }
    }
}
