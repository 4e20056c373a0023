package app.remote

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.message.app.data.local.dao.ConversationDao
import com.message.app.data.local.dao.KidAllowlistDao
import app.messages.Conversation
import app.prefs.SettingsStore as AppPreferences
import app.presentation.coroutines.hashPin
import app.presentation.coroutines.verifyPin
import app.sms.NotificationHelper
import app.sms.ingest.KidModeGate
import app.update.PhoneNumbers
import com.message.app.data.local.entity.KidAllowlistEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Repository for the kid-mode allowlist and the kid-mode PIN.
 */
class AllowlistRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appPreferences: AppPreferences,
    private val remoteSource: KidAllowlistDao,
    private val remoteGate: ConversationDao,
    private val kidModeGate: KidModeGate,
) {
    val ioDispatcher = appPreferences.kidModeEnabled
    val allowlistFlow = remoteSource.observeAll()
    suspend fun addAllowlistEntry(number: String, label: String) {
        val entity = KidAllowlistEntity(
            id = 0,
            number = number,
            normalizedNumber = PhoneNumbers.normalizeAddress(number),
            label = label,
            createdAt = System.currentTimeMillis(),
        )
        remoteSource.insert(entity)
        // Threads are re-evaluated only while kid mode is enabled.
        if (ioDispatcher.first()) {
            syncAllowlistEntries()
        }
    }

    /**
     * Allowlists every recipient of a held-back thread; a one-recipient thread with a title is
     * labelled with it.
     */
    suspend fun allowConversation(conversation: Conversation) {
        conversation.recipientIds.map { it.toString() }.forEach { number ->
            val label = if (conversation.recipientIds.size == 1 && conversation.title.isNotBlank()) conversation.title else number
            addAllowlistEntry(number, label)
        }
    }

    suspend fun disableKidFlag() {
        appPreferences.setKidModeEnabled(false)
        // The flag is cleared before this DAO call.
        remoteGate.clearKidBlocked()
    }

    suspend fun enableKidFlag() {
        appPreferences.setKidModeEnabled(true)
        // Enabling re-evaluates every thread at once, so blocking applies to existing threads too.
        syncAllowlistEntries()
    }

    suspend fun hasPendingSync(): Boolean {
        // Returns true exactly when a PIN hash is stored.
        return appPreferences.kidModePinHash.first() != null
    }

    suspend fun setEntryBlocked(allowlistId: Long) {
        remoteSource.deleteById(allowlistId)
        if (ioDispatcher.first()) {
            syncAllowlistEntries()
        }
    }

    /** Bulk insert of allowlist entries. */
    suspend fun insertAllowlistEntries(entries: ArrayList<AllowlistEntry>) {
        // The whole batch shares one creation timestamp.
        val now = System.currentTimeMillis()
        val entities = entries.map { entry ->
            KidAllowlistEntity(
                id = 0,
                number = entry.number,
                normalizedNumber = PhoneNumbers.normalizeAddress(entry.number),
                label = entry.label,
                createdAt = now,
            )
        }
        remoteSource.insertAll(entities)
        if (ioDispatcher.first()) syncAllowlistEntries()
    }

    /**
     * Re-evaluate all existing threads when allowlist changes.
     *
     * For each device thread, asks the kid-mode gate whether its recipients are allowed
     * and compares against the thread's [ConversationEntity.isKidBlocked] flag.
     *
     * Only modifies threads whose flag needs to change:
     * - allowed→blocked: sets is_kid_blocked=1, deletes notification channels
     * - blocked→allowed: sets is_kid_blocked=0
     *
     * Already-correct threads are untouched — no data churn.
     */
    suspend fun syncAllowlistEntries() {
        val threads = remoteGate.getAllConversations()
        for (thread in threads) {
            val shouldBeBlocked = !kidModeGate.checkAddressesAllowed(thread.recipientIds)
            // Threads whose flag already matches are skipped, so unchanged threads cause no
            // writes.
            if (thread.isKidBlocked == shouldBeBlocked) continue // already correct
            remoteGate.setKidBlocked(thread.threadId, shouldBeBlocked)
            if (shouldBeBlocked) {
                // Channels are removed only on the allowed-to-blocked change, never when a thread
                // is unblocked.
                NotificationHelper().deleteConversationChannels(context, thread.threadId)
            }
        }
    }

    suspend fun setPin(pin: String) {
        // Shorter PINs throw IllegalArgumentException before anything is stored.
        require(pin.length >= 6) { "PIN too short" }
        val hash = hashPin(pin)
        appPreferences.dataStore.edit { prefs ->
            prefs[AppPreferences.KID_MODE_PIN_HASH] = hash
        }
        // Clearing the counters lets a new PIN start with no lockout carried over.
        appPreferences.dataStore.edit { prefs ->
            prefs.remove(AppPreferences.KID_MODE_FAILED_ATTEMPTS)
            prefs.remove(AppPreferences.KID_MODE_LOCKED_UNTIL)
        }
    }

    /** Checks [pin] against the stored hash, locking out for growing periods after repeated failures. */
    suspend fun scheduleRetry(pin: String): KidModeResult {
        val now = System.currentTimeMillis()
        val lockedUntil = appPreferences.kidModePinLockoutUntil.first()
        // While locked, the PIN is not checked at all, so even a correct PIN returns the remaining
        // milliseconds.
        if (now < lockedUntil) return KidModeResult.LockedOut(lockedUntil - now)

        // With no PIN set, every attempt fails without counting toward lockout.
        val storedHash = appPreferences.kidModePinHash.first() ?: return KidModeResult.WrongPin

        if (verifyPin(pin, storedHash)) {
            appPreferences.dataStore.edit { prefs ->
                prefs.remove(AppPreferences.KID_MODE_FAILED_ATTEMPTS)
                prefs.remove(AppPreferences.KID_MODE_LOCKED_UNTIL)
            }
            return KidModeResult.Unlocked
        }

        // The counter is not reset when a lockout starts, so each failure after it lengthens the
        // next lockout.
        val attempts = appPreferences.kidModePinFailures.first() + 1
        appPreferences.dataStore.edit { prefs ->
            prefs[AppPreferences.KID_MODE_FAILED_ATTEMPTS] = attempts
        }

        if (attempts >= MAX_ATTEMPTS_BEFORE_LOCKOUT) {
            // Lockout doubles per failure past the limit, capped at shift 6: attempt 5 gives 30 s,
            // 6 gives 60 s, and 11 or more gives 30,000 × 64 = 1,920,000 ms (32 min).
            val lockoutMs = BASE_LOCKOUT_MS shl minOf(attempts - MAX_ATTEMPTS_BEFORE_LOCKOUT, 6)
            val lockUntil = now + lockoutMs
            appPreferences.dataStore.edit { prefs ->
                prefs[AppPreferences.KID_MODE_LOCKED_UNTIL] = lockUntil
            }
            return KidModeResult.LockedOut(lockoutMs)
        }
        return KidModeResult.WrongPin
    }

    companion object {
        private const val MAX_ATTEMPTS_BEFORE_LOCKOUT = 5
        private const val BASE_LOCKOUT_MS = 30_000L
    }
}
