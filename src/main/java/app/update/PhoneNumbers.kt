package app.update

import android.telephony.PhoneNumberUtils

object PhoneNumbers {
    val SEPARATORS = Regex("[\\s().\\-+/]")

    val EMERGENCY_NUMBERS = setOf(
        "911", "112", "999", "000", "110", "119",
    )

    fun normalizeAddress(address: String): String {
        var normalized = address.trim()
        if (isPhoneNumber(normalized)) {
            // Region "US" is used when the number has no country code. A null result falls back to
            // digits only, with "+" restored when startsWithPlus holds.
            val formatted = PhoneNumberUtils.formatNumberToE164(normalized, "US")
            normalized = formatted
                ?: run {
                    val startsWithPlus =
                        normalized.trimStart().startsWith("+", false)
                    normalized = normalized.replace("[^\\d]".toRegex(), "")
                    if (startsWithPlus) "+$normalized" else normalized
                }
        }
        return normalized
    }

    /**
     * Differently written forms of one number normalize alike, so they yield a single entry.
     */
    fun normalizeRecipients(recipients: Collection<String>): HashSet<String> {
        val set = hashSetOf<String>()
        for (recipient in recipients) {
            set.add(normalizeAddress(recipient))
        }
        return set
    }

    fun isEmergencyNumber(number: String): Boolean {
        // Non-digits are stripped first, so "9-1-1" matches "911".
        val normalized = "[^\\d]".toRegex()
            .replace(number, "")
        return normalized in EMERGENCY_NUMBERS ||
            PhoneNumberUtils.isEmergencyNumber(normalized)
    }

    fun isPhoneNumber(address: String): Boolean {
        val trimmed = address.trim()
        if (trimmed.isEmpty() || trimmed.contains('@')) {
            return false
        }
        // SEPARATORS removes whitespace, parentheses, dot, hyphen, plus and slash; anything left
        // must be a digit.
        val digits = SEPARATORS.replace(trimmed, "")
        // An address made only of separators is not a phone number.
        if (digits.isEmpty()) return false
        for (char in digits) {
            if (!char.isDigit()) return false
        }
        return true
    }
}
