/*
 * Writes one conversation's values through the shared statement held in the DAO's avatarUpdater
 * field. It binds snippet, threadId, flags, enabled and timestamp at indexes 1 to 5 and executes
 * the statement in a transaction. The statement is acquired from and released back to that shared
 * pool.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ConversationFlagsUpdateTask implements Callable {
    public final boolean enabled;
    public final int flags;
    public final ConversationDaoImpl owner;
    public final String snippet;
    public final long threadId;
    public final long timestamp;

    public ConversationFlagsUpdateTask(ConversationDaoImpl conversationDaoImpl, String str, long j, int i, boolean z, long j2) {
        this.owner = conversationDaoImpl;
        this.snippet = str;
        this.threadId = j;
        this.flags = i;
        this.enabled = z;
        this.timestamp = j2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase databaseHandle = this.owner.database;
        SharedSQLiteStatement sharedStatementPool = this.owner.avatarUpdater;
        SupportSQLiteStatement acquire = sharedStatementPool.acquire();
        // Bound without a null check, so snippet must be non-null.
        acquire.bindString(1, this.snippet);
        acquire.bindLong(2, this.threadId);
        acquire.bindLong(3, this.flags);
        // true binds 1 and false binds 0.
        acquire.bindLong(4, this.enabled ? 1L : 0L);
        acquire.bindLong(5, this.timestamp);
        try {
            databaseHandle.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                databaseHandle.setTransactionSuccessful();
            } finally {
                databaseHandle.endTransaction();
            }
        } finally {
            // Release sits in the outer finally, so the statement returns to the pool even when
            // the transaction fails.
            sharedStatementPool.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
