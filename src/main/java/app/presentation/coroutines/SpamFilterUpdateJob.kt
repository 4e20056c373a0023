/*
 * Removes an entry from the spam filter's stored preferences: RecentSearchRemover runs inside a
 * DataStore edit, so its changes are committed together once the block finishes.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.edit
import app.sms.ingest.RecentSearchRemover
import app.sms.ingest.spamFilterDataStore
import com.message.app.presentation.viewmodel.SpamSettingsViewModel

class SpamFilterUpdateJob(private val model: SpamSettingsViewModel, private val entry: String) {
    suspend operator fun invoke() {
        val store = model.spamFilter
        store.context.spamFilterDataStore.edit { pref -> RecentSearchRemover(store, entry).invoke(pref) }
    }
}
