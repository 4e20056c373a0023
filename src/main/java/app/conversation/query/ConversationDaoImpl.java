/*
 * Data-access object for the conversations table that owns the database handle and a set of
 * reusable statements and adapters, all built once in the constructor. The read methods hand a
 * query and a ConversationQuery mapper to RoomTransactions, either as a suspending call with its
 * own CancellationSignal or as a Flow. The write work lives in the task classes of this package,
 * which reach back into this object's public fields for the database and for the shared statement
 * to acquire. Because those fields are final and set in the constructor, every task built from one
 * instance uses the same statement objects.
 */
package app.conversation.query;

import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;

import app.data.mapping.EntityDeletionOrUpdateAdapter;
import app.data.mapping.EntityInsertionAdapter;
import app.data.mapping.EntityUpdateAdapter;
import app.data.mapping.EntityUpsertAdapter;
import app.room.RoomTransactions;
import app.ui.compose.ComposeHelpersKt;

import com.message.app.data.local.database.MessageDatabase_Impl;

import java.util.TreeMap;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ConversationDaoImpl implements ConversationDao {

    public final MessageSqlStatement archiveUpdater;

    /**
     * ConversationFlagsUpdateTask binds five values into it: snippet, threadId, flags, enabled as
     * 1 or 0, and timestamp.
     */
    public final EntityDeletionOrUpdateAdapter avatarUpdater;

    public final MessageSqlStatement blockUpdater;

    /**
     * ConversationSettingsUpdateTask binds six values into it: address, threadId, flags, label or
     * NULL, enabled as 1 or 0, and timestamp.
     */
    public final EntityDeletionOrUpdateAdapter colorUpdater;

    /**
     * Shared by the read methods here and by every task that writes through this DAO; those tasks
     * begin and end their transactions on it.
     */
    public final MessageDatabase_Impl database;

    /**
     * LongPairUpdateTask kind 0 binds threadId, then timestamp.
     */
    public final EntityDeletionOrUpdateAdapter deleteAdapter;

    public final EntityDeletionOrUpdateAdapter draftDeleteAdapter;

    /**
     * StringLongUpdateTask kind 2 binds text or NULL, then timestamp.
     */
    public final MessageSqlStatement draftDeleter;

    public final EntityDeletionOrUpdateAdapter draftUpdater;

    public final MessageSqlStatement eventDeleter;

    /**
     * StringBoolLongUpdateTask binds address, threadId, enabled as 1 or 0, and timestamp.
     */
    public final MessageSqlStatement flagDeleter;

    public final EntityInsertionAdapter insertionAdapter;

    public final MessageSqlStatement kidBlockUpdater;

    /**
     * StringLongUpdateTask kind 1 binds text or NULL, then timestamp.
     */
    public final MessageSqlStatement messageDeleter;

    public final MessageSqlStatement muteUpdater;

    public final EntityDeletionOrUpdateAdapter nameUpdater;

    public final MessageSqlStatement pinUpdater;

    public final MessageSqlStatement privateUpdater;

    public final MessageSqlStatement quarantineUpdater;

    /**
     * LongPairUpdateTask kind 1 binds threadId, then timestamp.
     */
    public final EntityDeletionOrUpdateAdapter readUpdater;

    public final MessageSqlStatement snoozeUpdater;

    /**
     * IntLongUpdateTask kind 0 binds an int value, then timestamp.
     */
    public final MessageSqlStatement threadDeleter;

    public final EntityUpsertAdapter threadSummaryLoader;

    /**
     * StringLongUpdateTask kind 0 binds non-null text, then timestamp.
     */
    public final EntityDeletionOrUpdateAdapter timestampUpdater;

    public final EntityDeletionOrUpdateAdapter titleUpdater;

    /**
     * Every statement and adapter wraps the database passed in here, and none is created lazily,
     * so all fields are ready once the constructor returns.
     */
    public ConversationDaoImpl(MessageDatabase_Impl messageDatabase_Impl) {
        this.database = messageDatabase_Impl;
        this.insertionAdapter = new EntityInsertionAdapter(messageDatabase_Impl, 9);
        this.pinUpdater = new MessageSqlStatement(messageDatabase_Impl, 5);
        this.muteUpdater = new MessageSqlStatement(messageDatabase_Impl, 6);
        this.archiveUpdater = new MessageSqlStatement(messageDatabase_Impl, 7);
        this.privateUpdater = new MessageSqlStatement(messageDatabase_Impl, 8);
        this.blockUpdater = new MessageSqlStatement(messageDatabase_Impl, 9);
        this.quarantineUpdater = new MessageSqlStatement(messageDatabase_Impl, 10);
        this.kidBlockUpdater = new MessageSqlStatement(messageDatabase_Impl, 11);
        this.snoozeUpdater = new MessageSqlStatement(messageDatabase_Impl, 12);
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(messageDatabase_Impl, 21);
        this.draftDeleteAdapter = new EntityDeletionOrUpdateAdapter(messageDatabase_Impl, 22);
        this.readUpdater = new EntityDeletionOrUpdateAdapter(messageDatabase_Impl, 23);
        this.draftUpdater = new EntityDeletionOrUpdateAdapter(messageDatabase_Impl, 24);
        this.timestampUpdater = new EntityDeletionOrUpdateAdapter(messageDatabase_Impl, 25);
        this.titleUpdater = new EntityDeletionOrUpdateAdapter(messageDatabase_Impl, 26);
        this.nameUpdater = new EntityDeletionOrUpdateAdapter(messageDatabase_Impl, 27);
        this.avatarUpdater = new EntityDeletionOrUpdateAdapter(messageDatabase_Impl, 28);
        this.colorUpdater = new EntityDeletionOrUpdateAdapter(messageDatabase_Impl, 29);
        this.threadDeleter = new MessageSqlStatement(messageDatabase_Impl, 0);
        this.messageDeleter = new MessageSqlStatement(messageDatabase_Impl, 1);
        this.draftDeleter = new MessageSqlStatement(messageDatabase_Impl, 2);
        this.flagDeleter = new MessageSqlStatement(messageDatabase_Impl, 3);
        this.eventDeleter = new MessageSqlStatement(messageDatabase_Impl, 4);
        // The upsert adapter is given its own insertion and update adapters rather than reusing
        // insertionAdapter.
        this.threadSummaryLoader = new EntityUpsertAdapter(new EntityInsertionAdapter(messageDatabase_Impl, 10), new EntityUpdateAdapter(messageDatabase_Impl, 2));
    }

    @Override
    public Object getAllConversations(Continuation continuation) {
        // Reads the shared query pool; the value itself is unused.
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // The 0 passed with the SQL matches its count of ? placeholders; getConversation passes 1
        // for its single threadId.
        return RoomTransactions.performSuspending(this.database, new CancellationSignal(), new ConversationQuery(this, ComposeHelpersKt.obtainQuery(0, "SELECT * FROM conversations"), 6), continuation);
    }

    @Override
    public Object getConversation(long j, Continuation continuation) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSQLiteQueryObtainQuery = ComposeHelpersKt.obtainQuery(1, "SELECT * FROM conversations WHERE threadId = ?");
        // Index 1 is the only ? in the WHERE clause.
        roomSQLiteQueryObtainQuery.bindLong(1, j);
        return RoomTransactions.performSuspending(this.database, new CancellationSignal(), new ConversationQuery(this, roomSQLiteQueryObtainQuery, 5), continuation);
    }

    @Override
    public Flow getActiveConversations() {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // Only rows where all five flags are 0 are returned, pinned rows first and, within each
        // group, the newest snippetTimestamp first; the table array names conversations as the
        // table this flow is tied to.
        return RoomTransactions.createFlow(this.database, false, new String[]{"conversations"}, new ConversationQuery(this, ComposeHelpersKt.obtainQuery(0, "\n        SELECT * FROM conversations\n        WHERE isArchived = 0 AND isBlocked = 0 AND isQuarantined = 0 AND isKidBlocked = 0 AND isPrivate = 0\n        ORDER BY isPinned DESC, snippetTimestamp DESC\n    "), 0));
    }

    @Override
    public Object loadThreadSummary(long j, Continuation continuation) {
        // The callable is run through performTransaction on this database rather than
        // performSuspending.
        return RoomTransactions.performTransaction(this.database, new TimestampUpdateCallable(this, j, 3), continuation);
    }
}
