package app.sms

import android.content.Context
import database.RoomTransactions

/**
 * Looks up the thread for [threadId] through [RoomTransactions.findThreadId].
 */
internal class ThreadIdLookup(
    private val context: Context,
    private val threadId: Long,
) {
    suspend fun run(): Any? {
        // The result is untyped and may be null; callers must cast it.
        return RoomTransactions.findThreadId(context, threadId)
    }
}
