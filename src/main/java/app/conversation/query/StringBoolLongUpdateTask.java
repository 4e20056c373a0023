/*
 * Writes through the ConversationDaoImpl's flagDeleter statement, binding address, threadId,
 * enabled as 1 or 0, and timestamp at indexes 1 to 4. It executes the statement in a transaction
 * and releases it back to its pool.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class StringBoolLongUpdateTask implements Callable {
    public final String address;
    public final boolean enabled;
    public final ConversationDaoImpl owner;
    public final long threadId;
    public final long timestamp;

    public StringBoolLongUpdateTask(ConversationDaoImpl conversationDaoImpl, String str, long j, boolean z, long j2) {
        this.owner = conversationDaoImpl;
        this.address = str;
        this.threadId = j;
        this.enabled = z;
        this.timestamp = j2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase databaseHandle = this.owner.database;
        SharedSQLiteStatement sharedStatementPool = this.owner.flagDeleter;
        SupportSQLiteStatement acquire = sharedStatementPool.acquire();
        // There is no null branch here, so address must be non-null.
        acquire.bindString(1, this.address);
        acquire.bindLong(2, this.threadId);
        // true binds 1 and false binds 0.
        acquire.bindLong(3, this.enabled ? 1L : 0L);
        acquire.bindLong(4, this.timestamp);
        try {
            databaseHandle.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                databaseHandle.setTransactionSuccessful();
            } finally {
                databaseHandle.endTransaction();
            }
        } finally {
            // Release runs after the transaction ends, whether or not it committed.
            sharedStatementPool.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
