package app.mms

import android.content.Context
import android.net.Uri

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

}
