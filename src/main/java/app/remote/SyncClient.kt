package app.remote

import android.util.Log
import app.lexicon.LexiconStore
import app.prefs.SettingsStore as AppPreferences
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

class SyncClient @Inject constructor(
    val appPreferences: AppPreferences,
    val kidModeManager: AllowlistRepository,
    val lexiconStore: LexiconStore,
    ) {
    suspend fun applyConfig(config: RemoteConfig) {
        // allowlist: the contacts allowed to text
        val allowed = config.contacts
            .filter { it.allowTexts }
            .map { AllowlistEntry(number = it.number, label = it.name) }
        // Entries are inserted before the kid_mode checks, so they apply even when kid_mode is
        // absent or ignored.
        kidModeManager.insertAllowlistEntries(allowed)

        // kid flag is optional; null leaves it unchanged
        val kidMode = config.kidMode ?: return
        // Kid mode changes only when hasPendingSync() is true. Otherwise only the allowlist
        // entries above are applied.
        if (!kidModeManager.hasPendingSync()) {
            // Without a parent PIN set on the phone the remote kid_mode is ignored.
            Log.w("SyncClient", "Remote kid_mode=$kidMode ignored: no parent PIN is set on this phone")
            return
        }
        if (kidMode) {
            kidModeManager.enableKidFlag()
        } else {
            kidModeManager.disableKidFlag()
        }
    }

    /**
     * Validates [body] and applies it. Returns the applied change as a [SyncUpdate]
     * ([SyncUpdate.changed] = true only when the version differs from the stored one),
     * or the saved "malformed" status when the body is invalid. For a valid body the
     * status is cleared and lastSyncTime set.
     */
    suspend fun parseConfig(body: String): SyncOutcome {
        val config = parseRemoteConfig(body) ?: run {
            Log.w("SyncClient", "Sync response was not a valid config")
            return saveStatus("malformed")
        }

        // cache the lexicon when the config carries one
        config.lexiconJson?.let { lexiconJson ->
            lexiconStore.syncLexicon(lexiconJson)
        }

        val incomingVersion = config.version
        val storedVersion = appPreferences.syncVersionFlow.first()
        val changed = incomingVersion != storedVersion
        // An unchanged version skips applyConfig even if the contacts differ.
        if (changed) {
            applyConfig(config)
            // Stored only after applyConfig returns. If applying throws, the old version stays and
            // the next sync applies the config again.
            appPreferences.setSyncVersion(incomingVersion)
        }

        // Set for every valid body, changed or not.
        appPreferences.setLastSyncTime(System.currentTimeMillis())
        // a successful sync clears any earlier failure status
        appPreferences.setSyncStatus(null)
        return SyncUpdate(version = incomingVersion, changed = changed)
    }

    suspend fun saveStatus(status: String): Failed {
        appPreferences.setSyncStatus(status)
        return Failed(status)
    }

    suspend fun sync(): SyncOutcome = SyncFetchJob(this).run()

    suspend fun postEvent(body: String): EventResult = EventPostJob(this, body).run()

    fun fetchRemote(token: String): SyncResult {
        // Built outside the try. If opening the connection throws, there is nothing to disconnect
        // and the exception reaches the caller.
        val conn = (URL("${com.message.app.BuildConfig.GUARDIAN_API_URL}/guardian/api/sync?app=message&vc=70").openConnection() as HttpURLConnection).apply {
            connectTimeout = 5000
            readTimeout = 5000
            setRequestProperty("Authorization", "Bearer $token")
        }
        return try {
            // Only 200 counts as success. Other 2xx codes become FailedResult.
            if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                return SyncResult.FailedResult(conn.responseCode)
            }
            Body(conn.inputStream.bufferedReader().readText())
        } finally {
            conn.disconnect()
        }
    }

    private fun parseRemoteConfig(body: String): RemoteConfig? {
        // malformed JSON -> invalid
        val json = try {
            JSONObject(body)
        } catch (e: Exception) {
            return null
        }

        // version required
        if (!json.has("version")) return null
        // A version of 0 passes. Negative values and non-numeric ones, read as -1, make the config
        // invalid.
        val version = json.optInt("version", -1) // non-numeric -> -1
        if (version < 0) return null

        // kid_mode optional
        val kidMode = if (json.has("kid_mode")) json.optBoolean("kid_mode") else null

        // contacts optional
        val contacts = mutableListOf<RemoteContact>()
        val contactsArray = json.optJSONArray("contacts")
        if (contactsArray != null) {
            for (i in 0 until contactsArray.length()) {
                // Entries that aren't objects, or that have blank numbers, are skipped without
                // failing the whole config.
                val c = contactsArray.optJSONObject(i) ?: continue
                val number = c.optString("number", "")
                if (number.isBlank()) continue
                contacts.add(
                    RemoteContact(
                        name = c.optString("name", ""),
                        number = number,
                        allowTexts = c.optBoolean("allow_texts", false),
                    )
                )
            }
        }

        // lexicon optional — re-serialized to a JSON string
        val lexiconJson = json.optJSONObject("lexicon")?.toString()

        return RemoteConfig(version = version, kidMode = kidMode, contacts = contacts, lexiconJson = lexiconJson)
    }
}
