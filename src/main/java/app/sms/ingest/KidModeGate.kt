/*
 * Flags addresses that are missing from a kid-mode allowlist. Each check reads the kid-mode
 * preference and every allowlist entry, then matches addresses with the companion helpers. A
 * recipient string is split on commas, trimmed and cleared of blanks, and every remaining part
 * must match. One address matches an entry by case-insensitive normalized text or, when it is a
 * phone number, by Android's phone-number comparison.
 */
package app.sms.ingest

import android.telephony.PhoneNumberUtils
import com.message.app.data.local.dao.KidAllowlistDao
import app.prefs.SettingsStore as AppPreferences
import app.update.PhoneNumbers
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.KidAllowlistEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class KidModeGate @Inject constructor(
    private val appPreferences: AppPreferences,
    private val allowlist: KidAllowlistDao
) {
    /**
     * Returns the first value of the kid-mode preference flow. When it is false, isSenderBlocked
     * and hasUnlistedAddress return false.
     */
    suspend fun loadAllowlist(): Boolean {
        return appPreferences.kidModeEnabled.first()
    }

    /**
     * Does not read the kid-mode flag. An empty or comma-only string gives true, because all()
     * over no addresses is true.
     */
    suspend fun checkAddressesAllowed(address: String): Boolean {
        return allAddressesAllowlisted(address, allowlist.getAll())
    }

    suspend fun isSenderBlocked(address: String, existingConversation: ConversationEntity?): Boolean {
        if (!loadAllowlist()) return false
        val entries = allowlist.getAll()
        // An unlisted sender blocks at once. Otherwise an existing thread with any unlisted
        // recipient also blocks, and a missing thread means not blocked.
        if (!isAddressAllowlisted(address, entries)) return true
        return existingConversation?.recipientIds?.let { recipientIds ->
            !allAddressesAllowlisted(recipientIds, entries)
        } ?: false
    }

    suspend fun hasUnlistedAddress(addresses: Collection<String>): Boolean {
        if (!loadAllowlist()) return false
        val entries = allowlist.getAll()
        return addresses.any {
            // Emergency numbers never count as unlisted, even when they are absent from the list.
            !PhoneNumbers.isEmergencyNumber(it) &&
                !isAddressAllowlisted(it, entries)
        }
    }

    companion object {
        private fun allAddressesAllowlisted(addresses: String, entries: List<KidAllowlistEntity>): Boolean {
            return addresses.split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .all { isAddressAllowlisted(it, entries) }
        }

        private fun isAddressAllowlisted(address: String, entries: List<KidAllowlistEntity>): Boolean {
            val normalized = PhoneNumbers.normalizeAddress(address)
            return entries.any { entry ->
                entry.normalizedNumber.equals(normalized, ignoreCase = true)
                    || (
                        PhoneNumbers.isPhoneNumber(address)
                            && PhoneNumberUtils.compare(entry.normalizedNumber, address)
                        )
            }
        }
    }
}
