/*
 * Looks up message addresses on background dispatchers. getAllAddresses runs two provider queries,
 * merges their non-blank addresses in first-seen order and keeps the result in memory.
 * getRecipients takes that list and filters it with a normalized substring match. getSenderAddress
 * hands a single lookup to MmsMessagesQuery on Dispatchers.IO. The list is filled on the first
 * call and never reassigned afterwards, so this instance does not see later provider changes.
 */
package app.mms

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class MmsRepository(private val context: Context) {

    @Volatile
    private var cachedAddresses: ArrayList<String>? = null
    private val addressCache = ContactCache(200)

    private val scope = Mutex()

    suspend fun getSenderAddress(address: String): String? {
        return withContext(Dispatchers.IO) {
            MmsMessagesQuery(MmsPartReader(context)).getSenderAddress(address)
        }
    }

    /**
     * The result is ordered first by query (type 137 rows, then type 151 rows) and then newest
     * first within each query.
     */
    suspend fun getAllAddresses(): List<String> {
        return withContext(Dispatchers.IO) {
            // The labelled return exits only the withContext block and hands back the cached list
            // without querying.
            cachedAddresses?.let { return@withContext it }

            val addresses = ArrayList<String>()

            try {
                TelephonyMethods.queryAll(
                    context,
                    context.resolveUri("apks"),
                    projection = arrayOf("address", "type"),
                    selection = "type=137",
                    sortOrder = "date DESC"
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        // Column 0 is address, per the projection. The linear !in check keeps only
                        // the first, most recent occurrence, so an address found by both queries
                        // keeps its type 137 position.
                        val address = cursor.getString(0)
                        if (address.isNotBlank() && address !in addresses) {
                            addresses.add(address)
                        }
                    }
                }
            } catch (_: Exception) { }

            // A failure in the first query is swallowed above, so this query still runs and
            // anything already collected is kept.
            try {
                TelephonyMethods.queryAll(
                    context,
                    contentUri = context.resolveUri("apks"),
                    projection = arrayOf("address", "type"),
                    selection = "type=151",
                    sortOrder = "date DESC"
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val address = cursor.getString(0)
                        if (address.isNotBlank() && address !in addresses) {
                            addresses.add(address)
                        }
                    }
                }
            } catch (_: Exception) { }

            // An empty list is cached too, for example when both queries throw, and every later
            // call returns it.
            cachedAddresses = addresses
            addresses
        }
    }

    /**
     * Always loads or reuses the full cached list first, even when the query then filters it.
     */
    suspend fun getRecipients(query: String): List<String> {
        val allAddresses = getAllAddresses()
        
        // A blank query such as "  " returns the whole list unfiltered.
        if (query.isBlank()) {
            return allAddresses
        }

        // Filtering is CPU work, so it runs on Dispatchers.Default instead of IO.
        return withContext(Dispatchers.Default) {
            // The address and the query are normalized the same way before matching.
            val normalizedQuery = normalizeAddress(query)
            allAddresses.filter { address ->
                normalizeAddress(address).contains(normalizedQuery)
            }
        }
    }

    // Lowercases, strips punctuation and collapses whitespace for matching.
    private fun normalizeAddress(address: String): String {
        // Example: "+1 (555) 123-4567" becomes "1 555 1234567", so the query "555 123" matches it.
        return address
            .lowercase()
            .replace(stripPattern, "")
            .replace(whitespacePattern, " ")
            .trim()
    }

    companion object {
        /**
         * Hyphen, parentheses, period, plus and comma are removed during normalization.
         */
        private val stripPattern = Regex("[\\-().+,]")
        private val whitespacePattern = Regex("\\s+")
    }
}
