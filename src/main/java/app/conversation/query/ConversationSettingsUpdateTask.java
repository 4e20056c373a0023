/*
 * Writes one conversation's values through the DAO's colorUpdater shared statement. Address,
 * threadId, flags, an optional label, enabled and timestamp go to indexes 1 to 6. The statement
 * then runs in a transaction and is returned to the pool.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ConversationSettingsUpdateTask implements Callable {
    public final String address;
    public final boolean enabled;
    public final int flags;
    /**
     * May be null; call() binds SQL NULL for it.
     */
    public final String label;
    public final ConversationDaoImpl owner;
    public final long threadId;
    public final long timestamp;

    public ConversationSettingsUpdateTask(ConversationDaoImpl conversationDaoImpl, String str, long j, int i, String str2, boolean z, long j2) {
        this.owner = conversationDaoImpl;
        this.address = str;
        this.threadId = j;
        this.flags = i;
        this.label = str2;
        this.enabled = z;
        this.timestamp = j2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase databaseHandle = this.owner.database;
        SharedSQLiteStatement sharedStatementPool = this.owner.colorUpdater;
        SupportSQLiteStatement acquire = sharedStatementPool.acquire();
        acquire.bindString(1, this.address);
        acquire.bindLong(2, this.threadId);
        acquire.bindLong(3, this.flags);
        String str = this.label;
        // A null label takes bindNull because bindString does not accept null; address has no such
        // branch and must be non-null.
        if (str == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, str);
        }
        // true binds 1 and false binds 0.
        acquire.bindLong(5, this.enabled ? 1L : 0L);
        acquire.bindLong(6, this.timestamp);
        try {
            databaseHandle.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                databaseHandle.setTransactionSuccessful();
            } finally {
                databaseHandle.endTransaction();
            }
        } finally {
            // Runs even if the transaction throws, so the pooled statement is handed back.
            sharedStatementPool.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
