/*
 * Keeps each contact that has any allowlisted number, cut down to only those numbers; contacts
 * with none are dropped.
 */
package app.remote

import android.telephony.PhoneNumberUtils
import app.messages.Contact
import app.update.PhoneNumbers
import com.message.app.data.local.entity.KidAllowlistEntity

/** Filters a contact list down to the ones the kid's phone may send to. */
object AllowlistFilter {
    fun filterContacts(
        contacts: List<Contact>,
        entries: List<KidAllowlistEntity>,
    ): List<Contact> {
        // mapNotNull keeps the surviving contacts in their input order.
        return contacts.mapNotNull { contact ->
            val matchingNumbers = contact.phoneNumbers.filter { phone ->
                val normalized = PhoneNumbers.normalizeAddress(phone.number)
                // A number matches on case-insensitive equality with its normalized address, or,
                // for phone numbers only, on PhoneNumberUtils.compare's looser match; an empty
                // entries list matches nothing.
                entries.any { entry ->
                    entry.normalizedNumber.equals(normalized, ignoreCase = true) ||
                        (PhoneNumbers.isPhoneNumber(phone.number) &&
                            PhoneNumberUtils.compare(entry.normalizedNumber, phone.number))
                }
            }

            if (matchingNumbers.isEmpty()) null else contact.copy(phoneNumbers = matchingNumbers)
        }
    }
}
