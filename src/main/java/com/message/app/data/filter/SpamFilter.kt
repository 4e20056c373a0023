package com.message.app.data.filter

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private val Context.spamDataStore: DataStore<Preferences> by preferencesDataStore(name = "spam_filter")

/**
 * Detects spam and phishing messages using four rule-based layers:
 *
 * 1. User-defined keyword blocklist (max 50 keywords).
 * 2. Short-code sender heuristic (≤6 digits) + promotional keywords.
 * 3. Built-in regex patterns for known phishing/scam phrases.
 * 4. Excessive URL count (≥3 http/https links).
 *
 * Everything runs on-device — no external spam databases or API calls.
 */
@Singleton
class SpamFilter @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    companion object {
        const val MAX_KEYWORDS = 50
    }

    // This key name is persisted on disk; renaming it loses the stored keywords.
    private val keywordsKey = stringSetPreferencesKey("blocked_keywords")

    /** Current set of user-defined blocked keywords as a Flow. */
    val blockedKeywords: Flow<Set<String>> =
        context.spamDataStore.data.map { it[keywordsKey] ?: emptySet() }

    /** Add a keyword (lowercase, trimmed). No-op if it is blank or the list is at [MAX_KEYWORDS]. */
    suspend fun addKeyword(keyword: String) {
        // edit runs the read-modify-write atomically, so concurrent adds or removes do not
        // overwrite each other.
        context.spamDataStore.edit { prefs ->
            val current = prefs[keywordsKey] ?: emptySet()
            // The cap is checked before adding, so a full list stays at 50. Re-adding an existing
            // keyword below the cap leaves the set unchanged.
            val normalized = keyword.trim().lowercase()
            if (normalized.isNotEmpty() && current.size < MAX_KEYWORDS) {
                prefs[keywordsKey] = current + normalized
            }
        }
    }

    /** Remove a keyword from the blocklist. */
    suspend fun removeKeyword(keyword: String) {
        context.spamDataStore.edit { prefs ->
            val current = prefs[keywordsKey] ?: emptySet()
            // The input is trimmed and lowercased the same way as in addKeyword, so " Sale"
            // removes "sale".
            prefs[keywordsKey] = current - keyword.trim().lowercase()
        }
    }

    /**
     * Returns `true` if the message is likely spam/phishing.
     *
     * @param sender  The raw sender address (phone number or short code).
     * @param body    The message body text.
     * @param spamFilterEnabled Whether spam filtering is enabled.
     */
    suspend fun isSpam(sender: String, body: String, spamFilterEnabled: Boolean): Boolean {
        // When filtering is disabled, the method returns before the keyword store is read.
        if (!spamFilterEnabled) return false

        // Keywords are stored lowercase and promo keywords are written lowercase, so lowering the
        // body once makes layers 1 and 2 case-insensitive.
        val bodyLower = body.lowercase()

        // Layer 1 — User keyword blocklist (exact substring match)
        val keywords = blockedKeywords.first().take(MAX_KEYWORDS)
        if (keywords.any { bodyLower.contains(it) }) return true

        // Layer 2 — Short-code sender (≤6 digits) + promotional keywords
        val digits = sender.replace(Regex("[^\\d]"), "")
        // Only the digits count, so "+1 (555) 123-4567" has 11 and is not a short code, while
        // "72345" has 5. An alphanumeric sender with no digits gives 0 and is excluded by the
        // lower bound of 1.
        if (digits.length in 1..6 && shortCodePromoKeywords.any { bodyLower.contains(it) }) return true

        // Layer 3 — Built-in phishing/scam regex patterns
        if (builtInPatterns.any { it.containsMatchIn(body) }) return true

        // Layer 4 — Excessive URLs (3+ http/https links)
        if (Regex("https?://\\S+").findAll(body).count() >= 3) return true

        return false
    }

    /**
     * Built-in patterns targeting well-known phishing, scam, and prize-pitch
     * message templates commonly seen in spam SMS/MMS.
     */
    private val builtInPatterns = listOf(
        // "You've won", "You have won" (various forms)
        Regex("""(?i)you('ve|\s+have)\s+won"""),
        // Urgent action demands
        Regex("""(?i)urgent\s+(action|response)\s+(required|needed)"""),
        // Prize/reward claim prompts
        Regex("""(?i)claim\s+your\s+(prize|reward|gift)"""),
        // Impulsive call-to-action
        Regex("""(?i)act\s+now\s+before"""),
        // Congratulations scams
        Regex("""(?i)congratulations!\s*you"""),
        // Fake urgency framing
        Regex("""(?i)limited\s+time\s+offer"""),
        // Credential harvesting
        Regex("""(?i)click\s+(here|below)\s+to\s+(verify|confirm|claim)"""),
        // Direct scam language
        Regex("""(?i)free\s+(gift|money|cash|iphone|prize)"""),
        // Account compromise scare templates
        Regex("""(?i)your\s+account\s+(has been|will be)\s+(suspended|closed|locked)"""),
    )

    /** Promotional keywords that, when combined with short-code senders, indicate marketing spam. */
    private val shortCodePromoKeywords = listOf(
        "offer", "deal", "sale", "discount", "promo",
        "buy", "shop", "subscribe", "unsubscribe",
        "opt out", "reply stop",
        "free", "win", "winner", "prize", "reward",
        "cashback", "limited time",
    )
}
