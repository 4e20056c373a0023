/*
 * Runs a write that takes two longs, threadId at index 1 and timestamp at index 2, against one of
 * three pooled statements chosen by kind. Kinds 0 and 1 use the ConversationDaoImpl's
 * deleteAdapter and readUpdater and return Unit. Any other kind uses
 * MessageDaoImpl.updateMutedStatement and returns how many rows it changed. Each branch acquires
 * its statement, executes it in a transaction and releases it in a finally block.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class LongPairUpdateTask implements Callable {
    // Selects which statement call() runs.
    public final int kind;
    /**
     * ConversationDaoImpl for kinds 0 and 1, MessageDaoImpl otherwise; a mismatch throws
     * ClassCastException in call().
     */
    public final Object owner;
    public final long threadId;
    public final long timestamp;

    public LongPairUpdateTask(Object obj, long j, long j2, int i) {
        this.kind = i;
        this.owner = obj;
        this.threadId = j;
        this.timestamp = j2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        long j = this.timestamp;
        long j2 = this.threadId;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ConversationDaoImpl conversationDaoImpl = (ConversationDaoImpl) obj;
                SharedSQLiteStatement sharedStatementPool = conversationDaoImpl.deleteAdapter;
                RoomDatabase databaseHandle = conversationDaoImpl.database;
                SupportSQLiteStatement acquire = sharedStatementPool.acquire();
                // threadId goes first and timestamp second in every branch.
                acquire.bindLong(1, j2);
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
                    // The outer finally returns the statement even if the transaction throws.
                    sharedStatementPool.release(acquire);
                }
                return Unit.INSTANCE;
            case 1:
                ConversationDaoImpl conversationDaoImpl2 = (ConversationDaoImpl) obj;
                RoomDatabase databaseHandle2 = conversationDaoImpl2.database;
                SharedSQLiteStatement sharedStatementPool2 = conversationDaoImpl2.readUpdater;
                SupportSQLiteStatement acquire2 = sharedStatementPool2.acquire();
                acquire2.bindLong(1, j2);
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
            default:
                MessageDaoImpl messageDaoImpl = (MessageDaoImpl) obj;
                SharedSQLiteStatement sharedStatementPool3 = messageDaoImpl.updateMutedStatement;
                RoomDatabase databaseHandle3 = messageDaoImpl.database;
                SupportSQLiteStatement acquire3 = sharedStatementPool3.acquire();
                acquire3.bindLong(1, j2);
                acquire3.bindLong(2, j);
                // Assigned only once executeUpdateDelete returns, so a failed update leaves the
                // method by exception instead of returning.
                Integer numValueOf;
                try {
                    databaseHandle3.beginTransaction();
                    try {
                        // executeUpdateDelete reports the affected rows; two matching rows give 2,
                        // and none gives 0.
                        numValueOf = Integer.valueOf(acquire3.executeUpdateDelete());
                        databaseHandle3.setTransactionSuccessful();
                    } finally {
                        databaseHandle3.endTransaction();
                    }
                } finally {
                    sharedStatementPool3.release(acquire3);
                }
                // The count is returned here, while the other branches return Unit.
                return numValueOf;
        }
    }
}
