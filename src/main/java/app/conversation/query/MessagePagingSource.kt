/*
 * Loads pages of MessageEntity rows and tracks whether the source was invalidated. queryMessages
 * passes params, both databases, the limit and a reference to convertRows into j2.a_2.a. It then
 * calls e() and runs m on the message database's e field before reading invalidationState.
 * convertRows maps each cursor row by column name. invalidate calls b() on invalidationState and
 * may log.
 */
package app.conversation.query

import L.S0
import android.database.Cursor
import android.os.Build
import android.util.Log
import b2.T0_2
import b2.X0_2
import com.message.app.data.local.database.MessageDatabase_Impl
import com.message.app.data.local.entity.MessageEntity
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Paging source over a message query; [observer] calls [invalidate] when the watched tables change.
 */
class MessagePagingSource(
    @JvmField val roomDatabase: app.room.A_2,
    @JvmField val messageDatabase: MessageDatabase_Impl,
    vararg tables: String,
) {
    /**
     * Created with 1 and false. queryMessages reads its a field, and invalidate calls its b().
     */
    @JvmField
    val invalidationState = J2.l_2(1, false)

    @JvmField
    val observerCount = AtomicInteger(-1)

    /**
     * The function reference targets invalidate()V on this instance, so the observer keeps a
     * reference to this source.
     */
    @JvmField
    val observer = g2.p_2(tables, R0.n_2(0, this, MessagePagingSource::class.java, "invalidate", "invalidate()V", 0, 10))

    companion object {
        @JvmStatic
        fun queryMessages(
            source: MessagePagingSource,
            params: T0_2,
            limit: Int,
        ): X0_2 {
            // The reference binds convertRows with source. j2.a_2.a receives it as the row
            // converter.
            val rowConverter = S0(1, source, MessagePagingSource::class.java, "convertRows", "convertRows(Landroid/database/Cursor;)Ljava/util/List;", 0, 6)
            val query = source.roomDatabase
            val database = source.messageDatabase
            val result = j2.a_2.a(params, query, database, limit, rowConverter)
            val tracker = database.e
            // These two calls run after the query and before invalidationState.a is read, so the
            // returned value reflects the state after both.
            tracker.e()
            tracker.m.run()
            // An invalidated source hands back the invalid result instead of the page.
            return if (source.invalidationState.a) j2.a_2.a else result
        }

        @JvmStatic
        fun convertRows(cursor: Cursor): ArrayList<MessageEntity> {
            // All 18 indexes are looked up by name once, before the loop, one for each
            // MessageEntity argument.
            val idIdx = t2.t_2.D(cursor, "id")
            val threadIdIdx = t2.t_2.D(cursor, "threadId")
            val addressIdx = t2.t_2.D(cursor, "address")
            val bodyIdx = t2.t_2.D(cursor, "body")
            val timestampIdx = t2.t_2.D(cursor, "timestamp")
            val typeIdx = t2.t_2.D(cursor, "type")
            val statusIdx = t2.t_2.D(cursor, "status")
            val isReadIdx = t2.t_2.D(cursor, "isRead")
            val isMmsIdx = t2.t_2.D(cursor, "isMms")
            val isStarredIdx = t2.t_2.D(cursor, "isStarred")
            val contentTypeIdx = t2.t_2.D(cursor, "contentType")
            val subscriptionIdIdx = t2.t_2.D(cursor, "subscriptionId")
            val reactionsIdx = t2.t_2.D(cursor, "reactions")
            val categoryIdx = t2.t_2.D(cursor, "category")
            val isDeletedIdx = t2.t_2.D(cursor, "isDeleted")
            val deletedTimestampIdx = t2.t_2.D(cursor, "deletedTimestamp")
            val quotedMessageIdIdx = t2.t_2.D(cursor, "quotedMessageId")
            val isReactionEventIdx = t2.t_2.D(cursor, "isReactionEvent")
            // The capacity is cursor.count. An empty cursor yields an empty list, and iteration
            // starts from the cursor's current position.
            val out = ArrayList<MessageEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Integer flags compare with 0, so a stored 2 reads as true. contentType,
                // reactions, category, deletedTimestamp and quotedMessageId become null for SQL
                // NULL; the other columns are read directly.
                out.add(
                    MessageEntity(
                        id = cursor.getLong(idIdx),
                        threadId = cursor.getLong(threadIdIdx),
                        address = cursor.getString(addressIdx),
                        body = cursor.getString(bodyIdx),
                        timestamp = cursor.getLong(timestampIdx),
                        type = cursor.getInt(typeIdx),
                        status = cursor.getInt(statusIdx),
                        isRead = cursor.getInt(isReadIdx) != 0,
                        isMms = cursor.getInt(isMmsIdx) != 0,
                        isStarred = cursor.getInt(isStarredIdx) != 0,
                        contentType = if (cursor.isNull(contentTypeIdx)) null else cursor.getString(contentTypeIdx),
                        subscriptionId = cursor.getInt(subscriptionIdIdx),
                        reactions = if (cursor.isNull(reactionsIdx)) null else cursor.getString(reactionsIdx),
                        category = if (cursor.isNull(categoryIdx)) null else cursor.getString(categoryIdx),
                        isDeleted = cursor.getInt(isDeletedIdx) != 0,
                        deletedTimestamp = if (cursor.isNull(deletedTimestampIdx)) null else cursor.getLong(deletedTimestampIdx),
                        quotedMessageId = if (cursor.isNull(quotedMessageIdIdx)) null else cursor.getLong(quotedMessageIdIdx),
                        isReactionEvent = cursor.getInt(isReactionEventIdx) != 0,
                    ),
                )
            }
            return out
        }
    }

    /**
     * b() is called on every invocation, whatever Build.ID or the log level is. Level 3 is
     * Log.DEBUG.
     */
    fun invalidate() {
        // Logs only when this call actually invalidated the source and debug logging is on.
        if (invalidationState.b() && Build.ID != null && Log.isLoggable("Paging", 3)) {
            val message = "Invalidated PagingSource $this"
            Log.d("Paging", message, null)
        }
    }
}
