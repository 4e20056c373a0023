/*
 * Normalizes phone numbers, compares them, and flags emergency numbers, delegating to Android's
 * PhoneNumberUtils and falling back to a digits-only form when E.164 formatting returns null.
 */
package com.message.app.util

import android.telephony.PhoneNumberUtils

object PhoneUtils {

    private val EMERGENCY_NUMBERS = setOf("911", "112", "999", "000", "110", "119")

    fun normalize(number: String, countryIso: String = "US"): String {
        // On a null result, keeps only digits and restores a leading plus, so "+44 20-7" becomes
        // "+44207".
        return PhoneNumberUtils.formatNumberToE164(number, countryIso)
            ?: number.replace(Regex("[^\\d]"), "").let {
                if (number.trimStart().startsWith("+")) "+$it" else it
            }
    }

    fun areEqual(a: String, b: String): Boolean =
        PhoneNumberUtils.compare(a, b)

    fun isEmergencyNumber(number: String): Boolean {
        val stripped = number.replace(Regex("[^\\d]"), "")
        return stripped in EMERGENCY_NUMBERS ||
                PhoneNumberUtils.isEmergencyNumber(stripped)
    }
}
