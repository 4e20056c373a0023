/*
 * Saves a spam-filter pattern into DataStore preferences reached through the view model's
 * spamFilter.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.edit

import com.message.app.presentation.viewmodel.SpamSettingsViewModel

class SpamFilterSaveCoroutine(
) {
    // Save pattern
    suspend fun saveSpamFilter(viewModel: SpamSettingsViewModel, pattern: String) {
        val spamFilter = viewModel.spamFilter
        val context = spamFilter.context
        // DataStore applies all changes made in this edit block together, atomically.
        context.dataStore.edit { preferences ->
            RecentSearchAdder(preferences, spamFilter, pattern)
        }
    }
}
