/*
 * Reads every phone-number row from the contacts provider, groups the rows by contact id into one
 * Contact per person, and caches the list on the shared ContactsProvider. A lock-free cache check
 * comes first; then the provider's mutex is taken and the cache is checked again, so concurrent
 * first calls run only one query. The query and mapping run on Dispatchers.IO.
 */
package app.mms

import android.provider.ContactsContract
import app.messages.Contact
import app.messages.PhoneNumber
import com.message.app.data.provider.ContactsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Loads all device contacts.
 */
class ContactsLoadJob(private val outer: ContactsProvider) {
    /**
     * Loads all device contacts with their phone numbers.
     * Results are cached to avoid redundant CP2 queries on repeated calls.
     */
    suspend fun loadContacts(): List<Contact> = withContext(Dispatchers.IO) {
        outer.cachedContacts?.let { return@withContext it } // Return cached

        // Only one caller builds the list at a time; others suspend here and then pick up the
        // cached result.
        outer.scope.withLock {
            outer.cachedContacts?.let { return@withLock it } // Double-check after acquiring lock
            // The provider returns one row per phone number, so a contact with three numbers gives
            // three rows with the same id; mutableMapOf keeps insertion order, so contacts stay in
            // the display-name order of their first row.
            val contacts = mutableMapOf<Long, MutableContact>()
            try {
                outer.context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf(
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                        ContactsContract.Data.PHOTO_URI,
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.LABEL
                    ), null, null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
                )?.use { c ->
                    val idIdx = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                    // The id, name and number indexes are read without a check, while the photo,
                    // type and label indexes may be -1 and are tested before use.
                    val nameIdx = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    val numberIdx = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    val normalizedIdx = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
                    val photoIdx = c.getColumnIndex(ContactsContract.Data.PHOTO_URI)
                    val typeIdx = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)
                    val labelIdx = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL)

                    while (c.moveToNext()) {
                        val id = c.getLong(idIdx)
                        val displayName = c.getString(nameIdx) ?: continue
                        val number = c.getString(numberIdx) ?: continue  // Raw number (for display)
                        // A row with number "(555) 010-0000" and no normalized value stores that
                        // raw text in both fields.
                        val normalized = c.getString(normalizedIdx) ?: number  // Normalized (fallback to raw)
                        val photoUri = if (photoIdx >= 0) c.getString(photoIdx) else null
                        val type = if (typeIdx >= 0) c.getInt(typeIdx) else 0
                        val label = if (labelIdx >= 0) c.getString(labelIdx) else null
                        // The first row seen for an id sets the name and photo; later rows with
                        // that id only append numbers.
                        val contact = contacts.getOrPut(id) {
                            MutableContact(id = id, displayName = displayName, photoUri = photoUri)
                        }
                        // A custom label wins over the type code; otherwise types 1, 2 and 3
                        // become Home, Mobile and Work, and any other type, including the 0
                        // default, gives an empty label.
                        val phoneType = label ?: when (type) {
                            1 -> "Home"; 2 -> "Mobile"; 3 -> "Work"; else -> ""
                        }
                        contact.phoneNumbers.add(PhoneNumber(number = number, normalizedNumber = normalized, label = phoneType))
                    }
                }
            } catch (e: SecurityException) {
                // Permission denied - return empty list instead of crashing
            }
            val result = contacts.map { (_, mc) ->
                Contact(id = mc.id, displayName = mc.displayName, photoUri = mc.photoUri, phoneNumbers = mc.phoneNumbers.toList())
            }
            // This runs even when a SecurityException left the map empty, so later calls return
            // that empty list without querying.
            outer.cachedContacts = result
            result
        }
    }
}
