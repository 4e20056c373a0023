/*
 * Sorts a message into one of four categories by checking rules in a fixed order, and the first
 * rule that matches wins. A sender found by the contacts lookup is personal. Otherwise a body with
 * a 4–8 digit number plus an OTP keyword is OTP. After that, short-code senders and keyword
 * matches decide between promotional and transactional, and anything left over is personal.
 */
package com.message.app.data.filter

import android.content.Context
import com.message.app.data.provider.ContactsProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MessageCategorizer @Inject constructor(
    @ApplicationContext private val context: Context,
    private val contactsProvider: ContactsProvider
) {
    private val otpKeywords = listOf("code", "otp", "verify", "verification", "pin", "authenticate")
    /**
     * Word boundaries reject longer digit runs, so "code 123456" matches but a bare 12-digit
     * number does not.
     */
    private val otpCodePattern = Regex("""\b\d{4,8}\b""")

    private val promotionalKeywords = listOf(
        "offer", "discount", "sale", "unsubscribe", "reply stop", "deal", "promo",
        "free", "limited time", "act now", "buy now", "opt out", "text stop", "msg stop"
    )

    private val transactionalKeywords = listOf(
        "shipped", "delivered", "payment", "receipt", "order", "tracking", "invoice",
        "confirmation", "transaction", "scheduled", "appointment", "booking", "reserved"
    )

    /**
     * The whole trimmed address must be 4–6 digits, so a full number like 5551234567 is no short
     * code.
     */
    private val shortCodePattern = Regex("""^\d{4,6}$""")

    suspend fun categorize(address: String, body: String): MessageCategory {
        // 1. Check if contact (Personal)
        val contact = contactsProvider.getContactByNumber(address)
        if (contact != null) {
            return MessageCategory.PERSONAL
        }

        val bodyLower = body.lowercase()

        // 2. Check OTP
        if (otpCodePattern.containsMatchIn(body) && otpKeywords.any { bodyLower.contains(it) }) {
            return MessageCategory.OTP
        }

        // 3. Check Promotional / Transactional, with short codes treated as promotional
        val isShortCode = shortCodePattern.matches(address.trim())

        // This runs before the transactional check, so a short code sending "order now, 20%
        // discount" is promotional, while an ordinary number sending it is transactional.
        if (isShortCode && promotionalKeywords.any { bodyLower.contains(it) }) {
            return MessageCategory.PROMOTIONAL
        }

        if (transactionalKeywords.any { bodyLower.contains(it) }) {
            return MessageCategory.TRANSACTIONAL
        }

        // Short codes matching neither keyword list still count as promotional.
        if (isShortCode) {
            return MessageCategory.PROMOTIONAL
        }

        if (promotionalKeywords.any { bodyLower.contains(it) }) {
            return MessageCategory.PROMOTIONAL
        }

        // 4. Default to Personal for unknown numbers
        return MessageCategory.PERSONAL
    }
}
