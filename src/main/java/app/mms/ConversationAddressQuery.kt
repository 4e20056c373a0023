package app.mms

import android.content.Context
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper for MMS conversation address lookups.
 */
class ConversationAddressQuery(
    private val context: Context
) {
    companion object {
        val CONVERSATIONS_URI: Uri = Uri.parse("content://mms-sms/conversations?simple=true")
        val CANONICAL_ADDRESSES_URI: Uri = Uri.parse("content://mms-sms/canonical-addresses")

        /**
         * An empty set returns without a query. Otherwise the whole canonical-addresses table is
         * read and filtered in memory. IDs that are not found are absent from the map, and a null
         * address becomes "".
         */
        fun loadAddressesByIds(query: ConversationAddressQuery, recipientIds: Set<Long>): Map<Long, String> {
            if (recipientIds.isEmpty()) return emptyMap()
            val result = mutableMapOf<Long, String>()
            query.context.contentResolver.query(
                CANONICAL_ADDRESSES_URI,
                arrayOf("_id", "address"),
                null,
                null,
                null
            )?.use { c ->
                val idIdx = c.getColumnIndex("_id")
                val addrIdx = c.getColumnIndex("address")
                // If either column is missing, the result is an empty map.
                if (idIdx >= 0 && addrIdx >= 0) {
                    while (c.moveToNext()) {
                        val id = c.getLong(idIdx)
                        if (id in recipientIds) {
                            result[id] = c.getString(addrIdx) ?: ""
                        }
                    }
                }
            }
            return result
        }

        /**
         * Returns the raw recipient_ids text for the thread. It returns null when the query fails,
         * the thread is absent or the column is missing.
         */
        fun getRecipientIds(query: ConversationAddressQuery, threadId: Long): String? {
            query.context.contentResolver.query(
                CONVERSATIONS_URI,
                arrayOf("_id", "recipient_ids"),
                "_id = ?",
                arrayOf(threadId.toString()),
                null
            )?.use { c ->
                val idsIdx = c.getColumnIndex("recipient_ids")
                if (idsIdx >= 0 && c.moveToFirst()) {
                    return c.getString(idsIdx)
                }
            }
            return null
        }
    }

    /**
     * Reads every conversation's recipient ids in one query and maps each thread id to its list of
     * addresses, in the provider's thread order. Any exception gives an empty map.
     */
    suspend fun resolveAll(): Map<Long, List<String>> = withContext(Dispatchers.IO) {
        try {
            // Thread id -> space-separated recipient ids; a null id string is stored as empty.
            val idsByThread = LinkedHashMap<Long, String>()
            context.contentResolver.query(CONVERSATIONS_URI, arrayOf("_id", "recipient_ids"), null, null, null)?.use { c ->
                val idIndex = c.getColumnIndex("_id")
                val idsIndex = c.getColumnIndex("recipient_ids")
                if (idIndex >= 0 && idsIndex >= 0) {
                    while (c.moveToNext()) idsByThread[c.getLong(idIndex)] = c.getString(idsIndex) ?: ""
                }
            }
            if (idsByThread.isEmpty()) return@withContext emptyMap()
            fun ids(recipientIds: String) = recipientIds.split(" ").mapNotNull { it.trim().toLongOrNull() }
            // One lookup serves every thread; an id with no address is left out, as are blank ones.
            val addresses = loadAddressesByIds(this@ConversationAddressQuery, idsByThread.values.flatMap { ids(it) }.toSet())
            idsByThread.mapValues { (_, recipientIds) -> ids(recipientIds).mapNotNull { addresses[it] }.filter { !it.isBlank() } }
        } catch (e: Exception) {
            Log.w("ThreadRecipients", "Could not bulk-resolve thread recipients", e)
            emptyMap()
        }
    }
}
