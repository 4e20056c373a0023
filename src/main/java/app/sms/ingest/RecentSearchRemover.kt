/*
 * Deletes a search term from the stored recent-search set inside a preferences edit.
 */
package app.sms.ingest

import androidx.datastore.preferences.core.MutablePreferences

class RecentSearchRemover(
    private val repository: RecentSearchRepository,
    private val term: String,
) {
    suspend fun removeFrom(preferences: MutablePreferences) {
        val current = preferences[repository.recentSearchesKey] ?: emptySet()
        // The term is normalized the same way as when it was added, so " Pizza " removes "pizza".
        val normalized = term.trim().lowercase()
        preferences[repository.recentSearchesKey] = current - normalized
    }
}
