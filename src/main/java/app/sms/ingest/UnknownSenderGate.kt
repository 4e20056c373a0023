/*
 * Sorts a message from a possibly unknown sender into allowed, allowed under the blocked category,
 * or quarantined. It also says whether a list of addresses all lack a contact match. Both checks
 * act only when the block-unknown-senders preference is on and contacts can be read. Otherwise
 * they let everything through.
 */
package app.sms.ingest

import javax.inject.Inject
import com.message.app.data.provider.ContactsProvider as MmsRepository
import app.prefs.SettingsStore as AppPreferences
import androidx.core.content.PermissionChecker
import com.message.app.data.local.entity.ConversationEntity
import kotlinx.coroutines.flow.first

class UnknownSenderGate @Inject constructor(
    private val appPreferences: AppPreferences,
    private val contactsProvider: MmsRepository,
    private val messageCategorizer: SmsClassifier
) {
    /**
     * True only when the opt-in is set and READ_CONTACTS is granted, since 0 is
     * PermissionChecker's granted result.
     */
    suspend fun hasContactsPermission(): Boolean {
        val optIn = appPreferences.blockUnknownSenders.first()
        return optIn && PermissionChecker.checkSelfPermission(contactsProvider.context, "android.permission.READ_CONTACTS") == 0
    }

    suspend fun checkUnknownSender(
        address: String,
        body: String,
        existingConversation: ConversationEntity?,
        isFinancialWhitelisted: suspend () -> Boolean
    ): SenderCheckResult {
        if (!hasContactsPermission()) return SenderCheckResult.ALLOWED
        // Only a new or already quarantined thread goes on. A non-null contact lookup then allows
        // the message.
        if (existingConversation != null && !existingConversation.isQuarantined) return SenderCheckResult.ALLOWED
        if (contactsProvider.getSenderAddress(address) != null) return SenderCheckResult.ALLOWED

        // New conversations bypass quarantine only when the sender is whitelisted.
        if (existingConversation == null) {
            // The whitelist callback is called lazily and only for new threads, so it never
            // releases a thread that is already quarantined.
            if (isFinancialWhitelisted()) {
                return SenderCheckResult.ALLOWED
            }
        }

        // OTP messages from unknown senders are delivered; short-code senders get the blocked category.
        if (messageCategorizer.hasOtpKeyword(body)) {
            return if (SmsClassifier.shortOtpPattern.matches(address.trim())) {
                SenderCheckResult.ALLOWED_BLOCKED_CATEGORY
            } else {
                SenderCheckResult.ALLOWED
            }
        }
        return SenderCheckResult.QUARANTINED
    }

    suspend fun areAllUnknownSenders(addresses: List<String>, hasUserMessages: Boolean): Boolean {
        // An empty list is rejected here, because all() would otherwise return true for no
        // addresses.
        if (hasUserMessages || addresses.isEmpty()) return false
        if (!hasContactsPermission()) return false
        return addresses.all { contactsProvider.getSenderAddress(it) == null }
    }
}
