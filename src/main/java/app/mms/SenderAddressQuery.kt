/*
 * Finds the sender address of one message by reading its addr rows from the content provider. run
 * builds the per-message addr URI, queries the address and type columns, and passes the cursor to
 * findSender. findSender prefers a type 137 row and otherwise takes the first usable address. Any
 * exception is logged and gives null.
 */
package app.mms

import android.database.Cursor
import android.net.Uri
import android.provider.Telephony
import android.util.Log
import com.message.app.data.provider.MmsProvider

internal class SenderAddressQuery(
    private val messageId: Long,
    private val partReader: MmsProvider
) {
    /**
     * Returns null when the query gives no cursor or throws. use closes the cursor once findSender
     * returns.
     */
    fun run(): String? {
        val addressUri = Uri.parse("content://mms/$messageId/addr")

        try {
            partReader.context.contentResolver.query(
                addressUri,
                arrayOf("address", Telephony.Mms.Addr.TYPE),
                null, null, null
            )?.use { cursor ->
                return findSender(cursor)
            }
            return null
        } catch (e: Exception) {
            Log.e("MmsProvider", "Failed to get MMS sender for $messageId", e)
            return null
        }
    }

    /**
     * The first pass scans for type 137. If no row qualifies, moveToFirst rewinds the cursor the
     * loop left past the end, and the first non-blank, non-placeholder address in row order wins.
     * Example: rows (151, "a") and (137, blank) return "a".
     */
    private fun findSender(cursor: Cursor): String? {
        val addrIndex = cursor.getColumnIndex(Telephony.Mms.Addr.ADDRESS)
        val typeIndex = cursor.getColumnIndex(Telephony.Mms.Addr.TYPE)

        // 137 is the PDU header type of the FROM address; fall back to any usable address.
        while (cursor.moveToNext()) {
            if (cursor.getInt(typeIndex) == 137) {
                val addr = cursor.getString(addrIndex)
                if (!addr.isNullOrBlank() && addr != "insert-address-token") return addr
            }
        }
        if (cursor.moveToFirst()) {
            do {
                val addr = cursor.getString(addrIndex)
                if (!addr.isNullOrBlank() && addr != "insert-address-token") return addr
            } while (cursor.moveToNext())
        }
        return null
    }
}
