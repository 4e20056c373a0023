package app.sms.ingest

import kotlin.math.abs

/**
 * Extracts OTP/verification codes from SMS/MMS message bodies.
 *
 * The code and keyword patterns are defined in [SmsClassifier].
 */
object OtpExtractor {
    /**
     * With no match this returns null; with exactly one match it returns that match without
     * checking for any keyword.
     */
    fun extractOtp(body: String): String? {
        val matches = SmsClassifier.otpCodePattern.findAll(body).toList()
        if (matches.isEmpty()) return null
        if (matches.size == 1) return matches.first().value

        // The body contained multiple strong-looking numbers — pick the one
        // physically closest to an OTP keyword (e.g. "code", "otp", "verify").
        val lowerBody = body.lowercase()
        val keywordIndices = SmsClassifier.otpKeywords.flatMap { kw ->
            val indices = mutableListOf<Int>()
            var idx = lowerBody.indexOf(kw)
            while (idx >= 0) {
                indices.add(idx)
                // Restarting one past the last hit finds every occurrence. Matching is by
                // substring, so "verification" also yields a hit for "verify".
                idx = lowerBody.indexOf(kw, idx + 1)
            }
            indices
        }
        if (keywordIndices.isEmpty()) {
            return matches.first().value
        }
        // Distance is start-to-start and ties go to the earlier match. In "code: 1234, ref
        // 567890", "code" is at 0, 1234 at 6 and 567890 at 16, so 1234 wins.
        return matches.minByOrNull { match -> keywordIndices.minOf { kwIdx -> abs(match.range.first - kwIdx) } }?.value
    }

    /**
     * Both are required: a 4–8 digit whole number and a whole-word keyword in any case.
     */
    fun containsOtp(body: String): Boolean {
        val hasCode = SmsClassifier.otpCodePattern.containsMatchIn(body)
        val hasKeyword = SmsClassifier.otpKeywordPattern.containsMatchIn(body)
        return hasCode && hasKeyword
    }
}
