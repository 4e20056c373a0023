/*
 * Runs a write that binds a string at index 1 and a long at index 2, against one of four pooled
 * statements chosen by kind. Kinds 0 to 2 use statements held by ConversationDaoImpl
 * (timestampUpdater, messageDeleter and draftDeleter), and the default uses
 * MessageDao2.setReactionsStatement. Each branch acquires, binds, executes in a transaction and
 * releases in a finally block, returning Unit. Only kind 0 binds the string without a null check;
 * the others bind SQL NULL when text is null.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class StringLongUpdateTask implements Callable {
    // Selects which statement call() runs.
    public final int kind;
    public final long timestamp;
    /**
     * May be null for kinds 1, 2 and the default; must be non-null for kind 0.
     */
    public final String text;
    /**
     * ConversationDaoImpl for kinds 0 to 2, MessageDao2 otherwise; anything else throws
     * ClassCastException at the cast.
     */
    public final Object owner;

    public StringLongUpdateTask(Object obj, String str, long j, int i) {
        this.kind = i;
        this.owner = obj;
        this.text = str;
        this.timestamp = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        long j = this.timestamp;
        String str = this.text;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ConversationDaoImpl conversationDaoImpl = (ConversationDaoImpl) obj;
                SharedSQLiteStatement sharedStatementPool = conversationDaoImpl.timestampUpdater;
                RoomDatabase databaseHandle = conversationDaoImpl.database;
                SupportSQLiteStatement acquire = sharedStatementPool.acquire();
                // bindString does not accept null, so kind 0 needs a non-null text.
                acquire.bindString(1, str);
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
                    sharedStatementPool.release(acquire);
                }
                return Unit.INSTANCE;
            case 1:
                ConversationDaoImpl conversationDaoImpl2 = (ConversationDaoImpl) obj;
                RoomDatabase databaseHandle2 = conversationDaoImpl2.database;
                SharedSQLiteStatement sharedStatementPool2 = conversationDaoImpl2.messageDeleter;
                SupportSQLiteStatement acquire2 = sharedStatementPool2.acquire();
                // Null text becomes SQL NULL instead of failing.
                if (str == null) {
                    acquire2.bindNull(1);
                } else {
                    acquire2.bindString(1, str);
                }
                acquire2.bindLong(2, j);
                try {
                    // A throw from the update skips setTransactionSuccessful, so endTransaction
                    // rolls it back.
                    databaseHandle2.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        databaseHandle2.setTransactionSuccessful();
                    } finally {
                        databaseHandle2.endTransaction();
                    }
                } finally {
                    // The outer finally releases the statement to the pool whatever the
                    // transaction's outcome.
                    sharedStatementPool2.release(acquire2);
                }
                return Unit.INSTANCE;
            case 2:
                ConversationDaoImpl conversationDaoImpl3 = (ConversationDaoImpl) obj;
                RoomDatabase databaseHandle3 = conversationDaoImpl3.database;
                SharedSQLiteStatement sharedStatementPool3 = conversationDaoImpl3.draftDeleter;
                SupportSQLiteStatement acquire3 = sharedStatementPool3.acquire();
                // Same null handling as kind 1, on the draft statement.
                if (str == null) {
                    acquire3.bindNull(1);
                } else {
                    acquire3.bindString(1, str);
                }
                acquire3.bindLong(2, j);
                try {
                    databaseHandle3.beginTransaction();
                    try {
                        acquire3.executeUpdateDelete();
                        databaseHandle3.setTransactionSuccessful();
                    } finally {
                        databaseHandle3.endTransaction();
                    }
                } finally {
                    sharedStatementPool3.release(acquire3);
                }
                return Unit.INSTANCE;
            default:
                MessageDao2 messageDao2 = (MessageDao2) obj;
                SharedSQLiteStatement sharedStatementPool4 = messageDao2.setReactionsStatement;
                RoomDatabase databaseHandle4 = messageDao2.database;
                SupportSQLiteStatement acquire4 = sharedStatementPool4.acquire();
                // The reactions statement also receives NULL when text is null.
                if (str == null) {
                    acquire4.bindNull(1);
                } else {
                    acquire4.bindString(1, str);
                }
                acquire4.bindLong(2, j);
                try {
                    databaseHandle4.beginTransaction();
                    try {
                        acquire4.executeUpdateDelete();
                        databaseHandle4.setTransactionSuccessful();
                    } finally {
                        databaseHandle4.endTransaction();
                    }
                } finally {
                    sharedStatementPool4.release(acquire4);
                }
                // Every branch returns Unit; the row count from executeUpdateDelete is dropped.
                return Unit.INSTANCE;
        }
    }
}
