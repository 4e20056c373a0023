package com.message.app.data.provider

import android.content.Context
import app.messages.Contact
import app.mms.ContactCache
import app.mms.ContactLookup
import app.mms.ContactsLoadJob
import app.mms.ConversationAddressQuery
import app.mms.ThreadRecipientsResolver
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reads the device contacts (CP2) and looks up the contact for a phone number, with a cache for
 * each. Callers drop both caches (cachedContacts = null, addressCache.evictAll()) to reload.
 */
@Singleton
class ContactsProvider @Inject constructor(
    @ApplicationContext @JvmField val context: Context
) {

    /**
     * Written once per successful load and read without the lock on the fast path.
     */
    @Volatile
    var cachedContacts: List<Contact>? = null

    /** Number -> contact, filled by [getContactByNumber]. */
    @JvmField
    val addressCache = ContactCache(200)

    /** Callers also name [addressCache] this way. */
    val lookupCache: ContactCache get() = addressCache

    internal val scope = Mutex()

    suspend fun loadContacts(): List<Contact> = ContactsLoadJob(this).loadContacts()

    suspend fun getContacts(): List<Contact> = loadContacts()

    suspend fun getAllAddresses(): List<Contact> = loadContacts()

    @Suppress("UNCHECKED_CAST")
    suspend fun getContactByNumber(number: String): Contact? =
        withContext(Dispatchers.IO, ContactLookup(number, this, null) as suspend CoroutineScope.() -> Contact?)

    suspend fun getSenderAddress(address: String): Contact? = getContactByNumber(address)

    suspend fun lookupContact(address: String): Contact? = getContactByNumber(address)

    /**
     * The contact for a recipient id of the system's canonical-address table, or null when the
     * recipient is unknown or no contact matches its address.
     */
    suspend fun getSenderAddress(recipientId: Long): Contact? {
        val address = withContext(Dispatchers.IO) {
            ConversationAddressQuery.loadAddressesByIds(ConversationAddressQuery(context), setOf(recipientId))[recipientId]
        }
        if (address.isNullOrBlank()) return null
        return getContactByNumber(address)
    }

    /** Each thread's recipient addresses, in the order the thread lists them. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAddressesForThreads(threadIds: List<Long>): Map<Long, List<String>> {
        val query = ConversationAddressQuery(context)
        return threadIds.associateWith { threadId ->
            withContext(Dispatchers.IO, ThreadRecipientsResolver(query, threadId, null) as suspend CoroutineScope.() -> List<String>)
        }
    }

    suspend fun getRecipients(query: String): List<Contact> {
        val allContacts = loadContacts()

        // A blank query returns every contact unfiltered.
        if (query.isBlank()) {
            return allContacts
        }

        return withContext(Dispatchers.Default) {
            // Names match case-insensitively; only the number is normalized, the query is
            // matched as given.
            allContacts.filter { contact ->
                contact.displayName.contains(query, ignoreCase = true) ||
                    contact.phoneNumbers.any { normalizeAddress(it.number).contains(query) }
            }
        }
    }

    // Lowercases, strips punctuation and collapses whitespace for matching.
    private fun normalizeAddress(address: String): String {
        // Example: "+1 (555) 123-4567" becomes "1 555 1234567".
        return address
            .lowercase()
            .replace(stripPattern, "")
            .replace(whitespacePattern, " ")
            .trim()
    }

    companion object {
        /**
         * Removes hyphens, parentheses, dots, plus signs and commas.
         */
        private val stripPattern = Regex("[\\-().+,]")
        private val whitespacePattern = Regex("\\s+")
    }
}
