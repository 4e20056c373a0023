/*
 * Runs one prepared query against the DAO's database and turns the resulting cursor into a Java
 * value, with the integer kind fixed at construction choosing which reader runs. call() dispatches
 * on kind: kinds 0 and 7 return an Integer count, 8 a Boolean, 2 a single MessageEntity or null, 9
 * a list of SearchHit, 1, 3 to 6 and 10 to 13 lists of MessageEntity, and any other kind a list of
 * Long. Every path opens its own cursor through ComposeDialogs.query, then either resolves columns
 * by name through RoomTransactions.columnIndex or reads column 0 by position, and closes the
 * cursor in a finally block. The query object is shared state between call() and finalize(): most
 * kinds call d() on it right after the cursor closes, while kinds 1, 6 and 7 leave that call to
 * finalize().
 */
package app.conversation.query;

import android.database.Cursor;

import com.message.app.data.local.database.MessageDatabase_Impl;
import com.message.app.data.local.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.compose.ComposeDialogs;
import app.room.RoomTransactions;
import app.room.A_2;

/**
 * Implemented as a raw Callable, so call() is typed Object and the caller must cast according to
 * the kind it constructed with; a mismatched cast fails only at the caller, with a
 * ClassCastException. Each call() opens and closes its own cursor, so nothing cursor-related
 * carries over from one run to the next.
 */
public final class MessageQueryCallable implements Callable {
    /**
     * Selects the branch in both call() and finalize(). Values 0 to 13 have their own cases, and
     * every other value, negative ones included, falls to the default that collects column 0 as
     * Long values. The field is final, so one instance always takes the same branch.
     */
    public final int kind;
    /**
     * Only its database field is read, and it is read again on every run, so the DAO has to stay
     * reachable for as long as this callable may be called.
     */
    public final MessageDao2 dao;
    /**
     * The prepared statement handed to ComposeDialogs.query on every path. Depending on kind, its
     * d() method is invoked either at the end of each run or from finalize(), never from both.
     */
    public final A_2 query;

    /**
     * Parameter order (dao, query, kind) differs from field order. Nothing is checked here, so a
     * null dao surfaces as a NullPointerException only when call() first reads dao.database.
     */
    public MessageQueryCallable(MessageDao2 dao, A_2 query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Backs kind 6. Maps every row to a MessageEntity in cursor order. Unlike the other list
     * helpers below, it closes the cursor but does not call d() on the query; finalize() does that
     * for kind 6 instead.
     */
    private final Object loadMessages() {
        // Each run issues a fresh query, so the result reflects the database when call() runs, not
        // when the callable was constructed.
        Cursor roomCursor = ComposeDialogs.query(this.dao.database, this.query, false);
        try {
            // Column positions are looked up once by name before the loop, so each row costs only
            // positional reads. The names must match the columns the query projects, because every
            // later read goes through these indices alone.
            int columnId = RoomTransactions.columnIndex(roomCursor, "id");
            int columnThreadId = RoomTransactions.columnIndex(roomCursor, "threadId");
            int columnAddress = RoomTransactions.columnIndex(roomCursor, "address");
            int columnBody = RoomTransactions.columnIndex(roomCursor, "body");
            int columnTimestamp = RoomTransactions.columnIndex(roomCursor, "timestamp");
            int columnType = RoomTransactions.columnIndex(roomCursor, "type");
            int columnStatus = RoomTransactions.columnIndex(roomCursor, "status");
            int columnIsRead = RoomTransactions.columnIndex(roomCursor, "isRead");
            int columnIsMms = RoomTransactions.columnIndex(roomCursor, "isMms");
            int columnIsStarred = RoomTransactions.columnIndex(roomCursor, "isStarred");
            int columnContentType = RoomTransactions.columnIndex(roomCursor, "contentType");
            int columnSubscriptionId = RoomTransactions.columnIndex(roomCursor, "subscriptionId");
            int columnReactions = RoomTransactions.columnIndex(roomCursor, "reactions");
            int columnCategory = RoomTransactions.columnIndex(roomCursor, "category");
            int columnIsDeleted = RoomTransactions.columnIndex(roomCursor, "isDeleted");
            int columnDeletedTimestamp = RoomTransactions.columnIndex(roomCursor, "deletedTimestamp");
            int columnQuotedMessageId = RoomTransactions.columnIndex(roomCursor, "quotedMessageId");
            int columnIsReactionEvent = RoomTransactions.columnIndex(roomCursor, "isReactionEvent");
            // The list is presized to the row count: a 40-row result allocates capacity 40 and
            // never regrows. An empty result yields an empty list, never null.
            List<MessageEntity> messages = new ArrayList<>(roomCursor.getCount());
            // A freshly returned cursor sits before the first row, so moveToNext visits every row
            // starting with the first. It returns false after the last row, which ends the loop.
            while (roomCursor.moveToNext()) {
                long id = roomCursor.getLong(columnId);
                long threadId = roomCursor.getLong(columnThreadId);
                String address = roomCursor.getString(columnAddress);
                String body = roomCursor.getString(columnBody);
                long timestamp = roomCursor.getLong(columnTimestamp);
                int type = roomCursor.getInt(columnType);
                int status = roomCursor.getInt(columnStatus);
                // Flags are stored as integers and decoded with a non-zero test. A stored 1, and
                // equally 2 or -1, becomes true; only 0 becomes false.
                boolean isRead = roomCursor.getInt(columnIsRead) != 0;
                boolean isMms = roomCursor.getInt(columnIsMms) != 0;
                boolean isStarred = roomCursor.getInt(columnIsStarred) != 0;
                // Nullable text columns are checked with isNull first, so a SQL NULL reaches the
                // entity as null. Address and body are read without this check.
                String contentType = roomCursor.isNull(columnContentType) ? null : roomCursor.getString(columnContentType);
                int subscriptionId = roomCursor.getInt(columnSubscriptionId);
                String reactions = roomCursor.isNull(columnReactions) ? null : roomCursor.getString(columnReactions);
                String category = roomCursor.isNull(columnCategory) ? null : roomCursor.getString(columnCategory);
                boolean isDeleted = roomCursor.getInt(columnIsDeleted) != 0;
                // getLong returns a primitive that cannot express absence, so the isNull check is
                // what keeps a NULL deletedTimestamp distinct from zero; the conditional boxes the
                // value it reads into a Long. For example, NULL gives null, while a stored 0 gives
                // Long 0.
                Long deletedTimestamp = roomCursor.isNull(columnDeletedTimestamp) ? null : roomCursor.getLong(columnDeletedTimestamp);
                Long quotedMessageId = roomCursor.isNull(columnQuotedMessageId) ? null : roomCursor.getLong(columnQuotedMessageId);
                boolean isReactionEvent = roomCursor.getInt(columnIsReactionEvent) != 0;
                // Arguments are positional, and several share a type: id, threadId and timestamp
                // are all long, and type, status and subscriptionId are all int. Reordering them
                // here or in MessageEntity would still compile but would silently swap values.
                messages.add(new MessageEntity(id, threadId, address, body, timestamp, type, status, isRead, isMms, isStarred, contentType, subscriptionId, reactions, category, isDeleted, deletedTimestamp, quotedMessageId, isReactionEvent));
            }
            // The list is returned from inside try, so the finally block still closes the cursor
            // before the caller receives the result. The entities hold the primitives and strings
            // already read out, not the cursor.
            return messages;
        } finally {
            // The cursor is closed both on a normal return and when any read throws, so a failing
            // row cannot leave it open.
            roomCursor.close();
        }
    }

    /**
     * Backs kind 9. Reads the same eighteen entity columns plus isArchivedConversation and wraps
     * each entity, together with that flag, in a SearchHit. The query built for kind 9 must
     * therefore project that extra column as well.
     */
    private final Object loadMessagesWithArchived() {
        Cursor roomCursor = ComposeDialogs.query(this.dao.database, this.query, false);
        try {
            // Indices are resolved afresh on every run because each run gets a new cursor; no
            // index from an earlier run is reused.
            int columnId = RoomTransactions.columnIndex(roomCursor, "id");
            int columnThreadId = RoomTransactions.columnIndex(roomCursor, "threadId");
            int columnAddress = RoomTransactions.columnIndex(roomCursor, "address");
            int columnBody = RoomTransactions.columnIndex(roomCursor, "body");
            int columnTimestamp = RoomTransactions.columnIndex(roomCursor, "timestamp");
            int columnType = RoomTransactions.columnIndex(roomCursor, "type");
            int columnStatus = RoomTransactions.columnIndex(roomCursor, "status");
            int columnIsRead = RoomTransactions.columnIndex(roomCursor, "isRead");
            int columnIsMms = RoomTransactions.columnIndex(roomCursor, "isMms");
            int columnIsStarred = RoomTransactions.columnIndex(roomCursor, "isStarred");
            int columnContentType = RoomTransactions.columnIndex(roomCursor, "contentType");
            int columnSubscriptionId = RoomTransactions.columnIndex(roomCursor, "subscriptionId");
            int columnReactions = RoomTransactions.columnIndex(roomCursor, "reactions");
            int columnCategory = RoomTransactions.columnIndex(roomCursor, "category");
            int columnIsDeleted = RoomTransactions.columnIndex(roomCursor, "isDeleted");
            int columnDeletedTimestamp = RoomTransactions.columnIndex(roomCursor, "deletedTimestamp");
            int columnQuotedMessageId = RoomTransactions.columnIndex(roomCursor, "quotedMessageId");
            int columnIsReactionEvent = RoomTransactions.columnIndex(roomCursor, "isReactionEvent");
            // This column is resolved like the others, and it is the one column the plain message
            // readers never read.
            int columnIsArchivedConversation = RoomTransactions.columnIndex(roomCursor, "isArchivedConversation");
            // Holds SearchHit rather than MessageEntity, so callers of kind 9 must cast the result
            // to a list of SearchHit.
            List<SearchHit> results = new ArrayList<>(roomCursor.getCount());
            while (roomCursor.moveToNext()) {
                // Reading the flag before the entity columns changes no value, because every read
                // in one pass targets the same current row. The non-zero rule applies here too: a
                // stored 1 yields true.
                boolean isArchivedConversation = roomCursor.getInt(columnIsArchivedConversation) != 0;
                long id = roomCursor.getLong(columnId);
                long threadId = roomCursor.getLong(columnThreadId);
                String address = roomCursor.getString(columnAddress);
                String body = roomCursor.getString(columnBody);
                long timestamp = roomCursor.getLong(columnTimestamp);
                int type = roomCursor.getInt(columnType);
                int status = roomCursor.getInt(columnStatus);
                boolean isRead = roomCursor.getInt(columnIsRead) != 0;
                boolean isMms = roomCursor.getInt(columnIsMms) != 0;
                boolean isStarred = roomCursor.getInt(columnIsStarred) != 0;
                String contentType = roomCursor.isNull(columnContentType) ? null : roomCursor.getString(columnContentType);
                int subscriptionId = roomCursor.getInt(columnSubscriptionId);
                String reactions = roomCursor.isNull(columnReactions) ? null : roomCursor.getString(columnReactions);
                String category = roomCursor.isNull(columnCategory) ? null : roomCursor.getString(columnCategory);
                boolean isDeleted = roomCursor.getInt(columnIsDeleted) != 0;
                Long deletedTimestamp = roomCursor.isNull(columnDeletedTimestamp) ? null : roomCursor.getLong(columnDeletedTimestamp);
                Long quotedMessageId = roomCursor.isNull(columnQuotedMessageId) ? null : roomCursor.getLong(columnQuotedMessageId);
                boolean isReactionEvent = roomCursor.getInt(columnIsReactionEvent) != 0;
                // The entity is built with the same argument order as in loadMessages. The
                // SearchHit constructor takes the entity first and the boolean second.
                results.add(new SearchHit(new MessageEntity(id, threadId, address, body, timestamp, type, status, isRead, isMms, isStarred, contentType, subscriptionId, reactions, category, isDeleted, deletedTimestamp, quotedMessageId, isReactionEvent), isArchivedConversation));
            }
            return results;
        } finally {
            roomCursor.close();
            // d() sits in the same finally as close(), so it also runs when row mapping throws;
            // for that reason kind 9 needs no help from finalize().
            this.query.d();
        }
    }

    /**
     * Backs kind 10. Its column mapping matches loadMessages exactly, and any ordering or
     * filtering of rows lives in the query itself, not here. The only difference from loadMessages
     * is the d() call after closing.
     */
    private final Object loadMessagesOrdered() {
        Cursor roomCursor = ComposeDialogs.query(this.dao.database, this.query, false);
        try {
            int columnId = RoomTransactions.columnIndex(roomCursor, "id");
            int columnThreadId = RoomTransactions.columnIndex(roomCursor, "threadId");
            int columnAddress = RoomTransactions.columnIndex(roomCursor, "address");
            int columnBody = RoomTransactions.columnIndex(roomCursor, "body");
            int columnTimestamp = RoomTransactions.columnIndex(roomCursor, "timestamp");
            int columnType = RoomTransactions.columnIndex(roomCursor, "type");
            int columnStatus = RoomTransactions.columnIndex(roomCursor, "status");
            int columnIsRead = RoomTransactions.columnIndex(roomCursor, "isRead");
            int columnIsMms = RoomTransactions.columnIndex(roomCursor, "isMms");
            int columnIsStarred = RoomTransactions.columnIndex(roomCursor, "isStarred");
            int columnContentType = RoomTransactions.columnIndex(roomCursor, "contentType");
            int columnSubscriptionId = RoomTransactions.columnIndex(roomCursor, "subscriptionId");
            int columnReactions = RoomTransactions.columnIndex(roomCursor, "reactions");
            int columnCategory = RoomTransactions.columnIndex(roomCursor, "category");
            int columnIsDeleted = RoomTransactions.columnIndex(roomCursor, "isDeleted");
            int columnDeletedTimestamp = RoomTransactions.columnIndex(roomCursor, "deletedTimestamp");
            int columnQuotedMessageId = RoomTransactions.columnIndex(roomCursor, "quotedMessageId");
            int columnIsReactionEvent = RoomTransactions.columnIndex(roomCursor, "isReactionEvent");
            List<MessageEntity> messages = new ArrayList<>(roomCursor.getCount());
            while (roomCursor.moveToNext()) {
                long id = roomCursor.getLong(columnId);
                long threadId = roomCursor.getLong(columnThreadId);
                String address = roomCursor.getString(columnAddress);
                String body = roomCursor.getString(columnBody);
                long timestamp = roomCursor.getLong(columnTimestamp);
                int type = roomCursor.getInt(columnType);
                int status = roomCursor.getInt(columnStatus);
                boolean isRead = roomCursor.getInt(columnIsRead) != 0;
                boolean isMms = roomCursor.getInt(columnIsMms) != 0;
                boolean isStarred = roomCursor.getInt(columnIsStarred) != 0;
                String contentType = roomCursor.isNull(columnContentType) ? null : roomCursor.getString(columnContentType);
                int subscriptionId = roomCursor.getInt(columnSubscriptionId);
                String reactions = roomCursor.isNull(columnReactions) ? null : roomCursor.getString(columnReactions);
                String category = roomCursor.isNull(columnCategory) ? null : roomCursor.getString(columnCategory);
                boolean isDeleted = roomCursor.getInt(columnIsDeleted) != 0;
                Long deletedTimestamp = roomCursor.isNull(columnDeletedTimestamp) ? null : roomCursor.getLong(columnDeletedTimestamp);
                Long quotedMessageId = roomCursor.isNull(columnQuotedMessageId) ? null : roomCursor.getLong(columnQuotedMessageId);
                boolean isReactionEvent = roomCursor.getInt(columnIsReactionEvent) != 0;
                messages.add(new MessageEntity(id, threadId, address, body, timestamp, type, status, isRead, isMms, isStarred, contentType, subscriptionId, reactions, category, isDeleted, deletedTimestamp, quotedMessageId, isReactionEvent));
            }
            return messages;
        } finally {
            roomCursor.close();
            // d() follows close(). If close() itself threw, the finally would stop there and d()
            // would not run, so the order of these two calls matters only in that failure case.
            this.query.d();
        }
    }

    /**
     * Backs kind 11. The method applies no flag test of its own: it maps every row the query
     * returns, so any selection rule belongs to the query built for kind 11.
     */
    private final Object loadMessagesFlagged() {
        Cursor roomCursor = ComposeDialogs.query(this.dao.database, this.query, false);
        try {
            int columnId = RoomTransactions.columnIndex(roomCursor, "id");
            int columnThreadId = RoomTransactions.columnIndex(roomCursor, "threadId");
            int columnAddress = RoomTransactions.columnIndex(roomCursor, "address");
            int columnBody = RoomTransactions.columnIndex(roomCursor, "body");
            int columnTimestamp = RoomTransactions.columnIndex(roomCursor, "timestamp");
            int columnType = RoomTransactions.columnIndex(roomCursor, "type");
            int columnStatus = RoomTransactions.columnIndex(roomCursor, "status");
            int columnIsRead = RoomTransactions.columnIndex(roomCursor, "isRead");
            int columnIsMms = RoomTransactions.columnIndex(roomCursor, "isMms");
            int columnIsStarred = RoomTransactions.columnIndex(roomCursor, "isStarred");
            int columnContentType = RoomTransactions.columnIndex(roomCursor, "contentType");
            int columnSubscriptionId = RoomTransactions.columnIndex(roomCursor, "subscriptionId");
            int columnReactions = RoomTransactions.columnIndex(roomCursor, "reactions");
            int columnCategory = RoomTransactions.columnIndex(roomCursor, "category");
            int columnIsDeleted = RoomTransactions.columnIndex(roomCursor, "isDeleted");
            int columnDeletedTimestamp = RoomTransactions.columnIndex(roomCursor, "deletedTimestamp");
            int columnQuotedMessageId = RoomTransactions.columnIndex(roomCursor, "quotedMessageId");
            int columnIsReactionEvent = RoomTransactions.columnIndex(roomCursor, "isReactionEvent");
            // Rows are kept in cursor order and are not deduplicated, so two rows that carry the
            // same id yield two entities.
            List<MessageEntity> messages = new ArrayList<>(roomCursor.getCount());
            while (roomCursor.moveToNext()) {
                long id = roomCursor.getLong(columnId);
                long threadId = roomCursor.getLong(columnThreadId);
                String address = roomCursor.getString(columnAddress);
                String body = roomCursor.getString(columnBody);
                long timestamp = roomCursor.getLong(columnTimestamp);
                int type = roomCursor.getInt(columnType);
                int status = roomCursor.getInt(columnStatus);
                boolean isRead = roomCursor.getInt(columnIsRead) != 0;
                boolean isMms = roomCursor.getInt(columnIsMms) != 0;
                boolean isStarred = roomCursor.getInt(columnIsStarred) != 0;
                String contentType = roomCursor.isNull(columnContentType) ? null : roomCursor.getString(columnContentType);
                int subscriptionId = roomCursor.getInt(columnSubscriptionId);
                String reactions = roomCursor.isNull(columnReactions) ? null : roomCursor.getString(columnReactions);
                String category = roomCursor.isNull(columnCategory) ? null : roomCursor.getString(columnCategory);
                boolean isDeleted = roomCursor.getInt(columnIsDeleted) != 0;
                Long deletedTimestamp = roomCursor.isNull(columnDeletedTimestamp) ? null : roomCursor.getLong(columnDeletedTimestamp);
                Long quotedMessageId = roomCursor.isNull(columnQuotedMessageId) ? null : roomCursor.getLong(columnQuotedMessageId);
                boolean isReactionEvent = roomCursor.getInt(columnIsReactionEvent) != 0;
                messages.add(new MessageEntity(id, threadId, address, body, timestamp, type, status, isRead, isMms, isStarred, contentType, subscriptionId, reactions, category, isDeleted, deletedTimestamp, quotedMessageId, isReactionEvent));
            }
            return messages;
        } finally {
            roomCursor.close();
            this.query.d();
        }
    }

    /**
     * Backs kind 12. No sorting happens here; the list keeps whatever row order the cursor
     * delivers, so any sorted order depends entirely on the query.
     */
    private final Object loadMessagesSorted() {
        Cursor roomCursor = ComposeDialogs.query(this.dao.database, this.query, false);
        try {
            int columnId = RoomTransactions.columnIndex(roomCursor, "id");
            int columnThreadId = RoomTransactions.columnIndex(roomCursor, "threadId");
            int columnAddress = RoomTransactions.columnIndex(roomCursor, "address");
            int columnBody = RoomTransactions.columnIndex(roomCursor, "body");
            int columnTimestamp = RoomTransactions.columnIndex(roomCursor, "timestamp");
            int columnType = RoomTransactions.columnIndex(roomCursor, "type");
            int columnStatus = RoomTransactions.columnIndex(roomCursor, "status");
            int columnIsRead = RoomTransactions.columnIndex(roomCursor, "isRead");
            int columnIsMms = RoomTransactions.columnIndex(roomCursor, "isMms");
            int columnIsStarred = RoomTransactions.columnIndex(roomCursor, "isStarred");
            int columnContentType = RoomTransactions.columnIndex(roomCursor, "contentType");
            int columnSubscriptionId = RoomTransactions.columnIndex(roomCursor, "subscriptionId");
            int columnReactions = RoomTransactions.columnIndex(roomCursor, "reactions");
            int columnCategory = RoomTransactions.columnIndex(roomCursor, "category");
            int columnIsDeleted = RoomTransactions.columnIndex(roomCursor, "isDeleted");
            int columnDeletedTimestamp = RoomTransactions.columnIndex(roomCursor, "deletedTimestamp");
            int columnQuotedMessageId = RoomTransactions.columnIndex(roomCursor, "quotedMessageId");
            int columnIsReactionEvent = RoomTransactions.columnIndex(roomCursor, "isReactionEvent");
            List<MessageEntity> messages = new ArrayList<>(roomCursor.getCount());
            while (roomCursor.moveToNext()) {
                long id = roomCursor.getLong(columnId);
                long threadId = roomCursor.getLong(columnThreadId);
                String address = roomCursor.getString(columnAddress);
                String body = roomCursor.getString(columnBody);
                // timestamp is read as a raw long and passed through unchanged. None of the
                // readers here convert units or apply a time zone.
                long timestamp = roomCursor.getLong(columnTimestamp);
                int type = roomCursor.getInt(columnType);
                int status = roomCursor.getInt(columnStatus);
                boolean isRead = roomCursor.getInt(columnIsRead) != 0;
                boolean isMms = roomCursor.getInt(columnIsMms) != 0;
                boolean isStarred = roomCursor.getInt(columnIsStarred) != 0;
                String contentType = roomCursor.isNull(columnContentType) ? null : roomCursor.getString(columnContentType);
                int subscriptionId = roomCursor.getInt(columnSubscriptionId);
                String reactions = roomCursor.isNull(columnReactions) ? null : roomCursor.getString(columnReactions);
                String category = roomCursor.isNull(columnCategory) ? null : roomCursor.getString(columnCategory);
                boolean isDeleted = roomCursor.getInt(columnIsDeleted) != 0;
                Long deletedTimestamp = roomCursor.isNull(columnDeletedTimestamp) ? null : roomCursor.getLong(columnDeletedTimestamp);
                Long quotedMessageId = roomCursor.isNull(columnQuotedMessageId) ? null : roomCursor.getLong(columnQuotedMessageId);
                boolean isReactionEvent = roomCursor.getInt(columnIsReactionEvent) != 0;
                messages.add(new MessageEntity(id, threadId, address, body, timestamp, type, status, isRead, isMms, isStarred, contentType, subscriptionId, reactions, category, isDeleted, deletedTimestamp, quotedMessageId, isReactionEvent));
            }
            return messages;
        } finally {
            roomCursor.close();
            this.query.d();
        }
    }

    /**
     * Backs kind 13, with the same mapping and the same close-then-d() cleanup as
     * loadMessagesOrdered. Kinds 10 through 13 therefore differ only in the query each instance
     * was built with.
     */
    private final Object loadMessagesPlain() {
        Cursor roomCursor = ComposeDialogs.query(this.dao.database, this.query, false);
        try {
            int columnId = RoomTransactions.columnIndex(roomCursor, "id");
            int columnThreadId = RoomTransactions.columnIndex(roomCursor, "threadId");
            int columnAddress = RoomTransactions.columnIndex(roomCursor, "address");
            int columnBody = RoomTransactions.columnIndex(roomCursor, "body");
            int columnTimestamp = RoomTransactions.columnIndex(roomCursor, "timestamp");
            int columnType = RoomTransactions.columnIndex(roomCursor, "type");
            int columnStatus = RoomTransactions.columnIndex(roomCursor, "status");
            int columnIsRead = RoomTransactions.columnIndex(roomCursor, "isRead");
            int columnIsMms = RoomTransactions.columnIndex(roomCursor, "isMms");
            int columnIsStarred = RoomTransactions.columnIndex(roomCursor, "isStarred");
            int columnContentType = RoomTransactions.columnIndex(roomCursor, "contentType");
            int columnSubscriptionId = RoomTransactions.columnIndex(roomCursor, "subscriptionId");
            int columnReactions = RoomTransactions.columnIndex(roomCursor, "reactions");
            int columnCategory = RoomTransactions.columnIndex(roomCursor, "category");
            int columnIsDeleted = RoomTransactions.columnIndex(roomCursor, "isDeleted");
            int columnDeletedTimestamp = RoomTransactions.columnIndex(roomCursor, "deletedTimestamp");
            int columnQuotedMessageId = RoomTransactions.columnIndex(roomCursor, "quotedMessageId");
            int columnIsReactionEvent = RoomTransactions.columnIndex(roomCursor, "isReactionEvent");
            List<MessageEntity> messages = new ArrayList<>(roomCursor.getCount());
            while (roomCursor.moveToNext()) {
                long id = roomCursor.getLong(columnId);
                long threadId = roomCursor.getLong(columnThreadId);
                String address = roomCursor.getString(columnAddress);
                String body = roomCursor.getString(columnBody);
                long timestamp = roomCursor.getLong(columnTimestamp);
                int type = roomCursor.getInt(columnType);
                int status = roomCursor.getInt(columnStatus);
                boolean isRead = roomCursor.getInt(columnIsRead) != 0;
                boolean isMms = roomCursor.getInt(columnIsMms) != 0;
                boolean isStarred = roomCursor.getInt(columnIsStarred) != 0;
                String contentType = roomCursor.isNull(columnContentType) ? null : roomCursor.getString(columnContentType);
                // subscriptionId is read with getInt and without an isNull check, so the entity
                // always receives a primitive int for it.
                int subscriptionId = roomCursor.getInt(columnSubscriptionId);
                String reactions = roomCursor.isNull(columnReactions) ? null : roomCursor.getString(columnReactions);
                String category = roomCursor.isNull(columnCategory) ? null : roomCursor.getString(columnCategory);
                boolean isDeleted = roomCursor.getInt(columnIsDeleted) != 0;
                Long deletedTimestamp = roomCursor.isNull(columnDeletedTimestamp) ? null : roomCursor.getLong(columnDeletedTimestamp);
                Long quotedMessageId = roomCursor.isNull(columnQuotedMessageId) ? null : roomCursor.getLong(columnQuotedMessageId);
                boolean isReactionEvent = roomCursor.getInt(columnIsReactionEvent) != 0;
                messages.add(new MessageEntity(id, threadId, address, body, timestamp, type, status, isRead, isMms, isStarred, contentType, subscriptionId, reactions, category, isDeleted, deletedTimestamp, quotedMessageId, isReactionEvent));
            }
            return messages;
        } finally {
            roomCursor.close();
            this.query.d();
        }
    }

    /**
     * Kinds 3, 4, 5 and 10 to 13 all run the same mapping with the same close-then-d() cleanup,
     * and kind 1 differs from them only by skipping d(). Among the list-of-MessageEntity kinds,
     * only the query supplied at construction changes which rows come back. Any exception raised
     * after a cursor is obtained propagates out of call() once the finally block has closed that
     * cursor.
     */
    @Override
    public final Object call() {
        // kind, query and dao are copied into locals once. Since the fields are final this changes
        // no behaviour, and the private helpers used by kinds 6 and 9 to 13 read the fields
        // directly.
        int i = kind;
        A_2 query = this.query;
        MessageDao2 dao = this.dao;
        switch (i) {
            // Count query: reads column 0 of the first row as an int. For example, a row holding
            // 12 returns Integer 12. A result with no rows returns 0, so to the caller an empty
            // result looks the same as a real count of zero.
            case 0:
                Cursor roomCursor = ComposeDialogs.query(dao.database, query, false);
                try {
                    if (roomCursor.moveToFirst()) {
                        // The count is boxed because call() returns Object. Integer.valueOf may
                        // hand back a cached instance for small values, so callers should compare
                        // results with equals rather than ==.
                        Integer count = Integer.valueOf(roomCursor.getInt(0));
                        return count;
                    }
                    Integer noCount = 0;
                    return noCount;
                } finally {
                    roomCursor.close();
                    // Kind 0 calls d() here, which is why finalize() has no case for kind 0.
                    query.d();
                }
            // Runs the same list mapping as loadMessages, written out inline. Like kind 6, it
            // closes the cursor without calling d(), so for kind 1 the query's d() comes from
            // finalize().
            case 1:
                // The cursors are declared directly in the switch block, whose cases share one
                // scope in Java, so each one needs a distinct name. The locals inside each try
                // block are scoped to that block and could reuse names.
                Cursor roomCursor2 = ComposeDialogs.query(dao.database, query, false);
                try {
                    int columnId = RoomTransactions.columnIndex(roomCursor2, "id");
                    int columnThreadId = RoomTransactions.columnIndex(roomCursor2, "threadId");
                    int columnAddress = RoomTransactions.columnIndex(roomCursor2, "address");
                    int columnBody = RoomTransactions.columnIndex(roomCursor2, "body");
                    int columnTimestamp = RoomTransactions.columnIndex(roomCursor2, "timestamp");
                    int columnType = RoomTransactions.columnIndex(roomCursor2, "type");
                    int columnStatus = RoomTransactions.columnIndex(roomCursor2, "status");
                    int columnIsRead = RoomTransactions.columnIndex(roomCursor2, "isRead");
                    int columnIsMms = RoomTransactions.columnIndex(roomCursor2, "isMms");
                    int columnIsStarred = RoomTransactions.columnIndex(roomCursor2, "isStarred");
                    int columnContentType = RoomTransactions.columnIndex(roomCursor2, "contentType");
                    int columnSubscriptionId = RoomTransactions.columnIndex(roomCursor2, "subscriptionId");
                    int columnReactions = RoomTransactions.columnIndex(roomCursor2, "reactions");
                    int columnCategory = RoomTransactions.columnIndex(roomCursor2, "category");
                    int columnIsDeleted = RoomTransactions.columnIndex(roomCursor2, "isDeleted");
                    int columnDeletedTimestamp = RoomTransactions.columnIndex(roomCursor2, "deletedTimestamp");
                    int columnQuotedMessageId = RoomTransactions.columnIndex(roomCursor2, "quotedMessageId");
                    int columnIsReactionEvent = RoomTransactions.columnIndex(roomCursor2, "isReactionEvent");
                    List<MessageEntity> messages2 = new ArrayList<>(roomCursor2.getCount());
                    while (roomCursor2.moveToNext()) {
                        long id = roomCursor2.getLong(columnId);
                        long threadId = roomCursor2.getLong(columnThreadId);
                        String address = roomCursor2.getString(columnAddress);
                        String body = roomCursor2.getString(columnBody);
                        long timestamp = roomCursor2.getLong(columnTimestamp);
                        int type = roomCursor2.getInt(columnType);
                        int status = roomCursor2.getInt(columnStatus);
                        boolean isRead = roomCursor2.getInt(columnIsRead) != 0;
                        boolean isMms = roomCursor2.getInt(columnIsMms) != 0;
                        boolean isStarred = roomCursor2.getInt(columnIsStarred) != 0;
                        String contentType = roomCursor2.isNull(columnContentType) ? null : roomCursor2.getString(columnContentType);
                        int subscriptionId = roomCursor2.getInt(columnSubscriptionId);
                        String reactions = roomCursor2.isNull(columnReactions) ? null : roomCursor2.getString(columnReactions);
                        String category = roomCursor2.isNull(columnCategory) ? null : roomCursor2.getString(columnCategory);
                        boolean isDeleted = roomCursor2.getInt(columnIsDeleted) != 0;
                        Long deletedTimestamp = roomCursor2.isNull(columnDeletedTimestamp) ? null : roomCursor2.getLong(columnDeletedTimestamp);
                        Long quotedMessageId = roomCursor2.isNull(columnQuotedMessageId) ? null : roomCursor2.getLong(columnQuotedMessageId);
                        boolean isReactionEvent = roomCursor2.getInt(columnIsReactionEvent) != 0;
                        messages2.add(new MessageEntity(id, threadId, address, body, timestamp, type, status, isRead, isMms, isStarred, contentType, subscriptionId, reactions, category, isDeleted, deletedTimestamp, quotedMessageId, isReactionEvent));
                    }
                    return messages2;
                } finally {
                    // No d() call here, unlike kinds 0, 2 to 5 and 8 onward; the case for kind 1
                    // in finalize() supplies it.
                    roomCursor2.close();
                }
            // Single-entity lookup: builds at most one MessageEntity.
            case 2:
                Cursor roomCursor3 = ComposeDialogs.query(dao.database, query, false);
                try {
                    int columnId2 = RoomTransactions.columnIndex(roomCursor3, "id");
                    int columnThreadId2 = RoomTransactions.columnIndex(roomCursor3, "threadId");
                    int columnAddress2 = RoomTransactions.columnIndex(roomCursor3, "address");
                    int columnBody2 = RoomTransactions.columnIndex(roomCursor3, "body");
                    int columnTimestamp2 = RoomTransactions.columnIndex(roomCursor3, "timestamp");
                    int columnType2 = RoomTransactions.columnIndex(roomCursor3, "type");
                    int columnStatus2 = RoomTransactions.columnIndex(roomCursor3, "status");
                    int columnIsRead2 = RoomTransactions.columnIndex(roomCursor3, "isRead");
                    int columnIsMms2 = RoomTransactions.columnIndex(roomCursor3, "isMms");
                    int columnIsStarred2 = RoomTransactions.columnIndex(roomCursor3, "isStarred");
                    int columnContentType2 = RoomTransactions.columnIndex(roomCursor3, "contentType");
                    int columnSubscriptionId2 = RoomTransactions.columnIndex(roomCursor3, "subscriptionId");
                    int columnReactions2 = RoomTransactions.columnIndex(roomCursor3, "reactions");
                    int columnCategory2 = RoomTransactions.columnIndex(roomCursor3, "category");
                    int columnIsDeleted2 = RoomTransactions.columnIndex(roomCursor3, "isDeleted");
                    int columnDeletedTimestamp2 = RoomTransactions.columnIndex(roomCursor3, "deletedTimestamp");
                    int columnQuotedMessageId2 = RoomTransactions.columnIndex(roomCursor3, "quotedMessageId");
                    int columnIsReactionEvent2 = RoomTransactions.columnIndex(roomCursor3, "isReactionEvent");
                    // Starts as null, so an empty result returns null rather than throwing.
                    // Callers of kind 2 must handle a null result.
                    MessageEntity message = null;
                    // Only the first row is read. If the query returns three rows, the second and
                    // third are ignored, so uniqueness has to come from the query.
                    if (roomCursor3.moveToFirst()) {
                        long id2 = roomCursor3.getLong(columnId2);
                        long threadId2 = roomCursor3.getLong(columnThreadId2);
                        String address2 = roomCursor3.getString(columnAddress2);
                        String body2 = roomCursor3.getString(columnBody2);
                        long timestamp2 = roomCursor3.getLong(columnTimestamp2);
                        int type2 = roomCursor3.getInt(columnType2);
                        int status2 = roomCursor3.getInt(columnStatus2);
                        boolean isRead2 = roomCursor3.getInt(columnIsRead2) != 0;
                        boolean isMms2 = roomCursor3.getInt(columnIsMms2) != 0;
                        boolean isStarred2 = roomCursor3.getInt(columnIsStarred2) != 0;
                        String contentType2 = roomCursor3.isNull(columnContentType2) ? null : roomCursor3.getString(columnContentType2);
                        int subscriptionId2 = roomCursor3.getInt(columnSubscriptionId2);
                        String reactions2 = roomCursor3.isNull(columnReactions2) ? null : roomCursor3.getString(columnReactions2);
                        String category2 = roomCursor3.isNull(columnCategory2) ? null : roomCursor3.getString(columnCategory2);
                        boolean isDeleted2 = roomCursor3.getInt(columnIsDeleted2) != 0;
                        Long deletedTimestamp2 = roomCursor3.isNull(columnDeletedTimestamp2) ? null : roomCursor3.getLong(columnDeletedTimestamp2);
                        Long quotedMessageId2 = roomCursor3.isNull(columnQuotedMessageId2) ? null : roomCursor3.getLong(columnQuotedMessageId2);
                        // The isReactionEvent flag is decoded inline as the last argument instead
                        // of in a local, using the same non-zero rule.
                        message = new MessageEntity(id2, threadId2, address2, body2, timestamp2, type2, status2, isRead2, isMms2, isStarred2, contentType2, subscriptionId2, reactions2, category2, isDeleted2, deletedTimestamp2, quotedMessageId2, roomCursor3.getInt(columnIsReactionEvent2) != 0);
                    }
                    return message;
                } finally {
                    roomCursor3.close();
                    // d() follows close(), as in kind 0, so kind 2 needs no case in finalize().
                    query.d();
                }
            // The same mapping and cleanup as loadMessagesOrdered, written out inline. The cursor
            // is named differently but is used in exactly the same way.
            case 3:
                Cursor messageCursor = ComposeDialogs.query(dao.database, query, false);
                try {
                    int columnId = RoomTransactions.columnIndex(messageCursor, "id");
                    int columnThreadId = RoomTransactions.columnIndex(messageCursor, "threadId");
                    int columnAddress = RoomTransactions.columnIndex(messageCursor, "address");
                    int columnBody = RoomTransactions.columnIndex(messageCursor, "body");
                    int columnTimestamp = RoomTransactions.columnIndex(messageCursor, "timestamp");
                    int columnType = RoomTransactions.columnIndex(messageCursor, "type");
                    int columnStatus = RoomTransactions.columnIndex(messageCursor, "status");
                    int columnIsRead = RoomTransactions.columnIndex(messageCursor, "isRead");
                    int columnIsMms = RoomTransactions.columnIndex(messageCursor, "isMms");
                    int columnIsStarred = RoomTransactions.columnIndex(messageCursor, "isStarred");
                    int columnContentType = RoomTransactions.columnIndex(messageCursor, "contentType");
                    int columnSubscriptionId = RoomTransactions.columnIndex(messageCursor, "subscriptionId");
                    int columnReactions = RoomTransactions.columnIndex(messageCursor, "reactions");
                    int columnCategory = RoomTransactions.columnIndex(messageCursor, "category");
                    int columnIsDeleted = RoomTransactions.columnIndex(messageCursor, "isDeleted");
                    int columnDeletedTimestamp = RoomTransactions.columnIndex(messageCursor, "deletedTimestamp");
                    int columnQuotedMessageId = RoomTransactions.columnIndex(messageCursor, "quotedMessageId");
                    int columnIsReactionEvent = RoomTransactions.columnIndex(messageCursor, "isReactionEvent");
                    // getCount is taken before the loop advances the cursor. Calling it does not
                    // move the cursor, so the loop still starts at the first row.
                    List<MessageEntity> messages = new ArrayList<>(messageCursor.getCount());
                    while (messageCursor.moveToNext()) {
                        long id = messageCursor.getLong(columnId);
                        long threadId = messageCursor.getLong(columnThreadId);
                        String address = messageCursor.getString(columnAddress);
                        String body = messageCursor.getString(columnBody);
                        long timestamp = messageCursor.getLong(columnTimestamp);
                        int type = messageCursor.getInt(columnType);
                        int status = messageCursor.getInt(columnStatus);
                        boolean isRead = messageCursor.getInt(columnIsRead) != 0;
                        boolean isMms = messageCursor.getInt(columnIsMms) != 0;
                        boolean isStarred = messageCursor.getInt(columnIsStarred) != 0;
                        String contentType = messageCursor.isNull(columnContentType) ? null : messageCursor.getString(columnContentType);
                        int subscriptionId = messageCursor.getInt(columnSubscriptionId);
                        String reactions = messageCursor.isNull(columnReactions) ? null : messageCursor.getString(columnReactions);
                        String category = messageCursor.isNull(columnCategory) ? null : messageCursor.getString(columnCategory);
                        boolean isDeleted = messageCursor.getInt(columnIsDeleted) != 0;
                        Long deletedTimestamp = messageCursor.isNull(columnDeletedTimestamp) ? null : messageCursor.getLong(columnDeletedTimestamp);
                        Long quotedMessageId = messageCursor.isNull(columnQuotedMessageId) ? null : messageCursor.getLong(columnQuotedMessageId);
                        boolean isReactionEvent = messageCursor.getInt(columnIsReactionEvent) != 0;
                        messages.add(new MessageEntity(id, threadId, address, body, timestamp, type, status, isRead, isMms, isStarred, contentType, subscriptionId, reactions, category, isDeleted, deletedTimestamp, quotedMessageId, isReactionEvent));
                    }
                    return messages;
                } finally {
                    messageCursor.close();
                    query.d();
                }
            // Kind 4 repeats kind 3 line for line. The numeric suffixes on its locals do not
            // change which column feeds which argument.
            case 4:
                Cursor roomCursor4 = ComposeDialogs.query(dao.database, query, false);
                try {
                    int columnId3 = RoomTransactions.columnIndex(roomCursor4, "id");
                    int columnThreadId3 = RoomTransactions.columnIndex(roomCursor4, "threadId");
                    int columnAddress3 = RoomTransactions.columnIndex(roomCursor4, "address");
                    int columnBody3 = RoomTransactions.columnIndex(roomCursor4, "body");
                    int columnTimestamp3 = RoomTransactions.columnIndex(roomCursor4, "timestamp");
                    int columnType3 = RoomTransactions.columnIndex(roomCursor4, "type");
                    int columnStatus3 = RoomTransactions.columnIndex(roomCursor4, "status");
                    int columnIsRead3 = RoomTransactions.columnIndex(roomCursor4, "isRead");
                    int columnIsMms3 = RoomTransactions.columnIndex(roomCursor4, "isMms");
                    int columnIsStarred3 = RoomTransactions.columnIndex(roomCursor4, "isStarred");
                    int columnContentType3 = RoomTransactions.columnIndex(roomCursor4, "contentType");
                    int columnSubscriptionId3 = RoomTransactions.columnIndex(roomCursor4, "subscriptionId");
                    int columnReactions3 = RoomTransactions.columnIndex(roomCursor4, "reactions");
                    int columnCategory3 = RoomTransactions.columnIndex(roomCursor4, "category");
                    int columnIsDeleted3 = RoomTransactions.columnIndex(roomCursor4, "isDeleted");
                    int columnDeletedTimestamp3 = RoomTransactions.columnIndex(roomCursor4, "deletedTimestamp");
                    int columnQuotedMessageId3 = RoomTransactions.columnIndex(roomCursor4, "quotedMessageId");
                    int columnIsReactionEvent3 = RoomTransactions.columnIndex(roomCursor4, "isReactionEvent");
                    List<MessageEntity> messages4 = new ArrayList<>(roomCursor4.getCount());
                    while (roomCursor4.moveToNext()) {
                        long id2 = roomCursor4.getLong(columnId3);
                        long threadId2 = roomCursor4.getLong(columnThreadId3);
                        String address2 = roomCursor4.getString(columnAddress3);
                        String body2 = roomCursor4.getString(columnBody3);
                        long timestamp2 = roomCursor4.getLong(columnTimestamp3);
                        int type2 = roomCursor4.getInt(columnType3);
                        int status2 = roomCursor4.getInt(columnStatus3);
                        boolean isRead2 = roomCursor4.getInt(columnIsRead3) != 0;
                        boolean isMms2 = roomCursor4.getInt(columnIsMms3) != 0;
                        boolean isStarred2 = roomCursor4.getInt(columnIsStarred3) != 0;
                        String contentType2 = roomCursor4.isNull(columnContentType3) ? null : roomCursor4.getString(columnContentType3);
                        int subscriptionId2 = roomCursor4.getInt(columnSubscriptionId3);
                        String reactions2 = roomCursor4.isNull(columnReactions3) ? null : roomCursor4.getString(columnReactions3);
                        String category2 = roomCursor4.isNull(columnCategory3) ? null : roomCursor4.getString(columnCategory3);
                        boolean isDeleted2 = roomCursor4.getInt(columnIsDeleted3) != 0;
                        Long deletedTimestamp2 = roomCursor4.isNull(columnDeletedTimestamp3) ? null : roomCursor4.getLong(columnDeletedTimestamp3);
                        Long quotedMessageId2 = roomCursor4.isNull(columnQuotedMessageId3) ? null : roomCursor4.getLong(columnQuotedMessageId3);
                        boolean isReactionEvent2 = roomCursor4.getInt(columnIsReactionEvent3) != 0;
                        messages4.add(new MessageEntity(id2, threadId2, address2, body2, timestamp2, type2, status2, isRead2, isMms2, isStarred2, contentType2, subscriptionId2, reactions2, category2, isDeleted2, deletedTimestamp2, quotedMessageId2, isReactionEvent2));
                    }
                    return messages4;
                } finally {
                    roomCursor4.close();
                    query.d();
                }
            // Kind 5 again uses the same mapping and close-then-d() cleanup as kind 3.
            case 5:
                Cursor roomCursor5 = ComposeDialogs.query(dao.database, query, false);
                try {
                    int columnId4 = RoomTransactions.columnIndex(roomCursor5, "id");
                    int columnThreadId4 = RoomTransactions.columnIndex(roomCursor5, "threadId");
                    int columnAddress4 = RoomTransactions.columnIndex(roomCursor5, "address");
                    int columnBody4 = RoomTransactions.columnIndex(roomCursor5, "body");
                    int columnTimestamp4 = RoomTransactions.columnIndex(roomCursor5, "timestamp");
                    int columnType4 = RoomTransactions.columnIndex(roomCursor5, "type");
                    int columnStatus4 = RoomTransactions.columnIndex(roomCursor5, "status");
                    int columnIsRead4 = RoomTransactions.columnIndex(roomCursor5, "isRead");
                    int columnIsMms4 = RoomTransactions.columnIndex(roomCursor5, "isMms");
                    int columnIsStarred4 = RoomTransactions.columnIndex(roomCursor5, "isStarred");
                    int columnContentType4 = RoomTransactions.columnIndex(roomCursor5, "contentType");
                    int columnSubscriptionId4 = RoomTransactions.columnIndex(roomCursor5, "subscriptionId");
                    int columnReactions4 = RoomTransactions.columnIndex(roomCursor5, "reactions");
                    int columnCategory4 = RoomTransactions.columnIndex(roomCursor5, "category");
                    int columnIsDeleted4 = RoomTransactions.columnIndex(roomCursor5, "isDeleted");
                    int columnDeletedTimestamp4 = RoomTransactions.columnIndex(roomCursor5, "deletedTimestamp");
                    int columnQuotedMessageId4 = RoomTransactions.columnIndex(roomCursor5, "quotedMessageId");
                    int columnIsReactionEvent4 = RoomTransactions.columnIndex(roomCursor5, "isReactionEvent");
                    List<MessageEntity> messages5 = new ArrayList<>(roomCursor5.getCount());
                    while (roomCursor5.moveToNext()) {
                        long id3 = roomCursor5.getLong(columnId4);
                        long threadId3 = roomCursor5.getLong(columnThreadId4);
                        String address3 = roomCursor5.getString(columnAddress4);
                        String body3 = roomCursor5.getString(columnBody4);
                        long timestamp3 = roomCursor5.getLong(columnTimestamp4);
                        int type3 = roomCursor5.getInt(columnType4);
                        int status3 = roomCursor5.getInt(columnStatus4);
                        boolean isRead3 = roomCursor5.getInt(columnIsRead4) != 0;
                        boolean isMms3 = roomCursor5.getInt(columnIsMms4) != 0;
                        boolean isStarred3 = roomCursor5.getInt(columnIsStarred4) != 0;
                        String contentType3 = roomCursor5.isNull(columnContentType4) ? null : roomCursor5.getString(columnContentType4);
                        int subscriptionId3 = roomCursor5.getInt(columnSubscriptionId4);
                        String reactions3 = roomCursor5.isNull(columnReactions4) ? null : roomCursor5.getString(columnReactions4);
                        String category3 = roomCursor5.isNull(columnCategory4) ? null : roomCursor5.getString(columnCategory4);
                        boolean isDeleted3 = roomCursor5.getInt(columnIsDeleted4) != 0;
                        // deletedTimestamp and quotedMessageId are the only boxed Long fields.
                        // Every other number reaches the entity as a primitive, with no way to
                        // mark it absent.
                        Long deletedTimestamp3 = roomCursor5.isNull(columnDeletedTimestamp4) ? null : roomCursor5.getLong(columnDeletedTimestamp4);
                        Long quotedMessageId3 = roomCursor5.isNull(columnQuotedMessageId4) ? null : roomCursor5.getLong(columnQuotedMessageId4);
                        boolean isReactionEvent3 = roomCursor5.getInt(columnIsReactionEvent4) != 0;
                        messages5.add(new MessageEntity(id3, threadId3, address3, body3, timestamp3, type3, status3, isRead3, isMms3, isStarred3, contentType3, subscriptionId3, reactions3, category3, isDeleted3, deletedTimestamp3, quotedMessageId3, isReactionEvent3));
                    }
                    return messages5;
                } finally {
                    roomCursor5.close();
                    query.d();
                }
            // Delegates to loadMessages, which skips d(); the case for kind 6 in finalize() covers
            // it.
            case 6:
                return loadMessages();
            // The same count read as kind 0, but the finally block only closes the cursor;
            // finalize() calls d() for kind 7.
            case 7:
                Cursor roomCursor6 = ComposeDialogs.query(dao.database, query, false);
                try {
                    if (roomCursor6.moveToFirst()) {
                        Integer count2 = Integer.valueOf(roomCursor6.getInt(0));
                        return count2;
                    }
                    Integer noCount2 = 0;
                    return noCount2;
                } finally {
                    roomCursor6.close();
                }
            // Flag or existence check: reads column 0 of the first row as an int. For example, 5
            // gives true, 0 gives false, and no row at all also gives false, so the caller cannot
            // tell a missing row from a zero value.
            case 8:
                Cursor roomCursor7 = ComposeDialogs.query(dao.database, query, false);
                try {
                    // flag starts true and is lowered only when the value is exactly 0. This is
                    // what makes any non-zero value, negative ones included, come out true.
                    Boolean flag = true;
                    Boolean noRow = false;
                    if (roomCursor7.moveToFirst()) {
                        if (roomCursor7.getInt(0) == 0) {
                            flag = false;
                        }
                        Boolean result = Boolean.valueOf(flag);
                        return result;
                    }
                    return noRow;
                } finally {
                    roomCursor7.close();
                    query.d();
                }
            // Kind 9 is the only kind whose list elements are SearchHit rather than MessageEntity.
            case 9:
                return loadMessagesWithArchived();
            // Kinds 10 to 13 each call their own helper, but all four helpers share one body.
            // Swapping these case labels would therefore change nothing the caller can observe.
            case 10:
                return loadMessagesOrdered();
            case 11:
                return loadMessagesFlagged();
            case 12:
                return loadMessagesSorted();
            case 13:
                return loadMessagesPlain();
            // Reached by any kind outside 0 to 13, for example 14 or -1. Collects column 0 of
            // every row by position rather than by name, so the query must place the wanted value
            // in its first column.
            default:
                Cursor roomCursor8 = ComposeDialogs.query(dao.database, query, false);
                try {
                    List<Long> threadIds = new ArrayList<>(roomCursor8.getCount());
                    while (roomCursor8.moveToNext()) {
                        // Each value is boxed with Long.valueOf and duplicates are kept, so two
                        // rows that both hold 7 produce two entries.
                        threadIds.add(Long.valueOf(roomCursor8.getLong(0)));
                    }
                    return threadIds;
                } finally {
                    roomCursor8.close();
                    // d() runs here as well, so the default kinds have no case of their own in
                    // finalize().
                    query.d();
                }
        }
    }

    /**
     * Supplies the cleanup that call() leaves out. For kinds 1, 6 and 7, whose call paths close
     * the cursor without calling d(), the query's d() is invoked here when the garbage collector
     * finalizes this object. For every other kind, d() has already run at the end of each call, so
     * this method only delegates to Object's finalize. The garbage collector decides when
     * finalization happens, and it may never happen.
     */
    @Override
    public void finalize() throws Throwable {
        // These case labels must mirror call(). A new kind that skips d() in call() must also be
        // listed here, or d() is never reached for it. A kind listed here whose call path already
        // calls d() would have d() called twice.
        switch (this.kind) {
            // The three listed cases return right after d() and never reach super.finalize(). For
            // this class that is Object's finalize, which does nothing.
            case 1:
                this.query.d();
                return;
            case 6:
                this.query.d();
                return;
            case 7:
                this.query.d();
                return;
            // Every other kind, including the default list-of-Long kind, ends here because call()
            // has already called d() for it.
            default:
                super.finalize();
                return;
        }
    }
}
