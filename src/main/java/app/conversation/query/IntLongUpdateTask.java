/*
 * Runs a two-parameter write, an int then a long, against one of two DAOs chosen by kind. call()
 * casts the untyped owner and acquires the DAO's shared statement. It binds threadId at index 1
 * and timestamp at index 2, runs the statement in a transaction and releases it in a finally
 * block. Both branches return Unit.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class IntLongUpdateTask implements Callable {
    // Selects which statement call() runs.
    public final int kind;
    /**
     * Declared as int but widened to long when bound.
     */
    public final int threadId;
    public final long timestamp;
    /**
     * Must be a ConversationDaoImpl for kind 0 and a MessageDaoImpl otherwise, or the cast throws
     * ClassCastException.
     */
    public final Object owner;

    public IntLongUpdateTask(Object obj, int i, long j, int i2) {
        this.kind = i2;
        this.owner = obj;
        this.threadId = i;
        this.timestamp = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        int i2 = this.threadId;
        Object obj = this.owner;
        long j = this.timestamp;
        switch (i) {
            case 0:
                ConversationDaoImpl conversationDaoImpl = (ConversationDaoImpl) obj;
                SharedSQLiteStatement sharedStatementPool = conversationDaoImpl.threadDeleter;
                RoomDatabase databaseHandle = conversationDaoImpl.database;
                SupportSQLiteStatement acquire = sharedStatementPool.acquire();
                // The int value goes first and the timestamp second.
                acquire.bindLong(1, i2);
                acquire.bindLong(2, j);
                try {
                    databaseHandle.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        databaseHandle.setTransactionSuccessful();
                    } finally {
                        databaseHandle.endTransaction();
                    }
                } finally {
                    // Returns the statement to the pool even if the transaction throws.
                    sharedStatementPool.release(acquire);
                }
                return Unit.INSTANCE;
            default:
                MessageDaoImpl messageDaoImpl = (MessageDaoImpl) obj;
                SharedSQLiteStatement sharedStatementPool2 = messageDaoImpl.updateSnippetStatement;
                RoomDatabase databaseHandle2 = messageDaoImpl.database;
                SupportSQLiteStatement acquire2 = sharedStatementPool2.acquire();
                // Same binding order as case 0, on the message DAO's statement.
                acquire2.bindLong(1, i2);
                acquire2.bindLong(2, j);
                try {
                    databaseHandle2.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        databaseHandle2.setTransactionSuccessful();
                    } finally {
                        databaseHandle2.endTransaction();
                    }
                } finally {
                    sharedStatementPool2.release(acquire2);
                }
                return Unit.INSTANCE;
        }
    }
}
