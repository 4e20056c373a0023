/*
 * Sorts an incoming SMS into personal, OTP, promotional or transactional using sender and body
 * checks in a fixed order. The shared patterns and keyword list in the companion are also used by
 * OtpExtractor.
 */
package app.sms.ingest

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import com.message.app.data.provider.ContactsProvider as MmsRepository
import app.prefs.SettingsStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

class SmsClassifier @Inject constructor(
    @ApplicationContext context: Context,
    private val contactsProvider: MmsRepository,
    private val appPreferences: SettingsStore,
) {
    enum class Category { PERSONAL, PROMOTIONAL, TRANSACTIONAL, OTP }

    companion object {
        val otpKeywords = listOf("code", "otp", "verify", "verification", "pin", "authenticate")
        /**
         * Matches a standalone run of 4 to 8 digits anywhere in the text.
         */
        val otpCodePattern = "\\b\\d{4,8}\\b".toRegex()
        /**
         * Must match the whole string. Here it marks senders that are 4 to 6 digit short codes.
         */
        val shortOtpPattern = Regex("^\\d{4,6}$")
        /**
         * Built from the keywords with word boundaries, so "verify" matches but "verifying" does
         * not.
         */
        val otpKeywordPattern = Regex("\\b(?:${otpKeywords.joinToString("|")})\\b", RegexOption.IGNORE_CASE)
    }

    private val otpPattern = otpCodePattern

    private val promotionalKeywords =
        listOf(
            "offer",
            "discount",
            "sale",
            "unsubscribe",
            "reply stop",
            "deal",
            "promo",
            "free",
            "limited time",
            "act now",
            "buy now",
            "opt out",
            "text stop",
            "msg stop",
        )

    private val transactionalKeywords =
        listOf(
            "shipped",
            "delivered",
            "payment",
            "receipt",
            "order",
            "tracking",
            "invoice",
            "confirmation",
            "transaction",
            "scheduled",
            "appointment",
            "booking",
            "reserved",
        )

    private val shortCodePattern = shortOtpPattern

    suspend fun classify(
        sender: String,
        body: String,
    ): Category {
        // A sender the contacts provider resolves is always PERSONAL, even for an OTP body.
        if (contactsProvider.getSenderAddress(sender) != null) return Category.PERSONAL
        if (hasOtpKeyword(body)) return Category.OTP
        val lower = body.lowercase()
        val isShortCode = shortCodePattern.matches(sender.trim())
        // Keyword checks are substring matches. For example, sender "12345" with "Your order
        // shipped" has no promotional word, falls through to TRANSACTIONAL, and would be
        // PROMOTIONAL only without "order" or "shipped".
        if (isShortCode && promotionalKeywords.any { lower.contains(it) }) return Category.PROMOTIONAL
        if (transactionalKeywords.any { lower.contains(it) }) return Category.TRANSACTIONAL
        if (isShortCode) return Category.PROMOTIONAL
        if (promotionalKeywords.any { lower.contains(it) }) return Category.PROMOTIONAL
        return Category.PERSONAL
    }

    suspend fun hasOtpKeyword(text: String): Boolean {
        // With no 4 to 8 digit number, keywords alone never count.
        val hasNumber = otpPattern.containsMatchIn(text)
        if (!hasNumber) return false
        if (OtpExtractor.containsOtp(text)) return true
        val lower = text.lowercase()
        return try {
            // If the built-in keywords miss, the user's configured keywords are checked as
            // substrings. Cancellation is rethrown so the coroutine still stops, and any other
            // read failure counts as no match.
            val dbKeywords = appPreferences.otpKeywords.first()
            dbKeywords.any { lower.contains(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }
}
