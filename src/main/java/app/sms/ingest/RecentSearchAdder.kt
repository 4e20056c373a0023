/*
 * Adds a trimmed, lower-cased search term to the stored recent-search set inside a preferences
 * edit.
 */
package app.sms.ingest

import androidx.datastore.preferences.core.MutablePreferences

class RecentSearchAdder(
    private val repository: RecentSearchRepository,
    private val term: String,
) {
    suspend fun addTo(preferences: MutablePreferences) {
        val current = preferences[repository.recentSearchesKey] ?: emptySet()
        // When 50 terms are already stored, the new term is skipped and nothing is evicted.
        if (current.size >= 50) return
        val normalized = term.trim().lowercase()
        preferences[repository.recentSearchesKey] = current + normalized
    }
}
