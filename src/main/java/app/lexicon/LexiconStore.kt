package app.lexicon

import android.content.Context
import android.util.Log
import app.prefs.SettingsStore
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Offline-first holder of the current [Lexicon]. On first use it loads the
 * stored lexicon, falling back to the bundled default asset; a synced payload
 * replaces it via [syncLexicon].
 */
@Singleton
class LexiconStore @Inject constructor(@ApplicationContext private val context: Context, private val appPreferences: SettingsStore) {
    private val mutex = kotlinx.coroutines.sync.Mutex()
    private var _lexicon: Lexicon? = null

    /**
     * The mutex makes concurrent first callers share one load. Whatever load returns is cached,
     * including Lexicon.EMPTY, and only syncLexicon replaces it.
     */
    suspend fun getLexicon(): Lexicon = mutex.withLock {
        _lexicon ?: load().also { _lexicon = it }
    }

    private suspend fun load(): Lexicon {
        (appPreferences.lexiconJson.first())?.let { stored ->
            Lexicon.parse(stored)?.let { return it }
            Log.w(TAG, "Stored lexicon unparseable, using bundled default")
        }
        // Any failure reading or parsing the bundled asset ends in Lexicon.EMPTY, so load never
        // throws to callers.
        return try {
            context.assets.open("default_lexicon.json").bufferedReader().use { it.readText() }
                .let { Lexicon.parse(it) }
                ?: run {
                    Log.e(TAG, "Bundled lexicon asset unparseable")
                    Lexicon.EMPTY
                }
        } catch (e: Exception) {
            Log.e(TAG, "Bundled lexicon asset unreadable: ${e.javaClass.simpleName}")
            Lexicon.EMPTY
        }
    }

    /** Install a lexicon received from sync. Rejects malformed or empty payloads. */
    suspend fun syncLexicon(json: String): Boolean {
        val parsed = Lexicon.parse(json) ?: run {
            Log.w(TAG, "Rejected malformed lexicon from sync")
            return false
        }
        // A payload without any terms or phrases is rejected.
        if (parsed.categories.isEmpty() || parsed.categories.all { it.terms.isEmpty() && it.phrases.isEmpty() }) {
            Log.w(TAG, "Rejected empty lexicon from sync")
            return false
        }
        // The payload is parsed and checked outside the lock. Storing it and swapping the cached
        // value happen together under the lock.
        mutex.withLock {
            appPreferences.setLexiconJson(json)
            _lexicon = parsed
        }
        return true
    }

    companion object {
        private const val TAG = "LexiconStore"
    }
}
