/*
 * Phone number helpers. They reduce a number to a comparison key, use that key to build a
 * latest-timestamp map from conversations and to drop repeated numbers within each contact, and
 * check whether a string looks like a dialable number.
 */
package app.presentation.coroutines

import app.messages.Contact
import app.messages.Conversation
import app.messages.PhoneNumber
import app.update.PhoneNumbers
import java.util.regex.Pattern

internal object PhoneNumberUtils2 {
    fun buildRecencyMap(conversations: List<Conversation>): java.util.HashMap<String, Long> {
        val map = java.util.HashMap<String, Long>()
        for (conversation in conversations) {
            for (id in conversation.recipientIds) {
                val key = normalizeNumber(id.toString())
                if (!key.isBlank()) {
                    val ts = conversation.snippetTimestamp
                    // When several conversations share a recipient key, the merge keeps the larger
                    // snippet timestamp, so 100 and then 250 store 250.
                    map.merge(key, ts) { current, incoming -> MaxOfFunction(current, incoming) }
                }
            }
        }
        return map
    }

    fun normalizeNumber(number: String): String {
        val normalized = PhoneNumbers.normalizeAddress(number)
        val digits = normalized.filter { Character.isDigit(it) }
        // Keys compare by the last ten digits. If normalization gives 15551234567, the key is
        // 5551234567. Shorter digit runs are kept whole, and input with no digits falls back to
        // the normalized address.
        return if (digits.length >= 10) {
            digits.takeLast(10)
        } else if (!digits.isEmpty()) {
            digits
        } else {
            normalized
        }
    }

    fun dedupeContacts(contacts: List<Contact>): java.util.ArrayList<Contact> {
        val result = java.util.ArrayList<Contact>(contacts.size)
        // Duplicates are removed only within one contact. The same number on two contacts stays on
        // both, and the contact count and order are unchanged.
        for (contact in contacts) {
            // Numbers that normalize to the same key are kept only once
            val seen = java.util.HashSet<String>()
            val unique = java.util.ArrayList<PhoneNumber>()
            for (phone in contact.phoneNumbers) {
                // The stored normalized form is preferred, with the raw number used when it is
                // blank, and the first phone with a given key is the one kept.
                var key = phone.normalizedNumber
                if (key.isBlank()) {
                    key = phone.number
                }
                if (seen.add(normalizeNumber(key))) {
                    unique.add(phone)
                }
            }
            result.add(contact.copy(phoneNumbers = unique))
        }
        return result
    }

    fun isValidNumber(number: String): Boolean {
        if (number.isBlank()) return false
        // Spaces, parentheses, hyphens, plus signs and dots are stripped. The rest must be 3 to 15
        // digits, so "(555) 123-4567" passes as 10 digits.
        val cleaned = Pattern.compile("[\\s()\\-+.]").matcher(number).replaceAll("")
        return cleaned.length in 3 until 16 && cleaned.all { Character.isDigit(it) }
    }
}
