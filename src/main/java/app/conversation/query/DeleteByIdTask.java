/*
 * Runs a one-parameter write against one of several owners, chosen by kind, each of which exposes
 * a database and pooled statements. call() casts the untyped owner to the class that kind expects
 * and acquires that owner's statement. It binds threadId at index 1, executes the statement inside
 * a transaction and releases it in a finally block. The four branches differ only in the owner
 * type and the pool used: deletePool for kinds 0 and 1, updatePool for kind 2 and the default.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.mapping.KidAllowlistRepository;
import app.mms.PduBody;
import app.theme.ThemeHolder;

import com.message.app.data.local.database.MessageDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByIdTask implements Callable {
    // Selects which statement call() runs.
    public final int kind;
    /**
     * Bound as the statement's only parameter, whichever statement the kind picks.
     */
    public final long threadId;
    /**
     * Its runtime class must match kind; a mismatch fails with ClassCastException at the cast in
     * call().
     */
    public final Object owner;

    public DeleteByIdTask(Object obj, int i, long j) {
        this.kind = i;
        this.owner = obj;
        this.threadId = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        long j = this.threadId;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ThemeHolder themeHolder = (ThemeHolder) obj;
                SharedSQLiteStatement sharedStatementPool = (MessageSqlStatement) themeHolder.deletePool;
                MessageDatabase_Impl messageDatabase_Impl = (MessageDatabase_Impl) themeHolder.database;
                SupportSQLiteStatement acquire = sharedStatementPool.acquire();
                // Binding happens before the transaction starts; index 1 is the only parameter.
                acquire.bindLong(1, j);
                try {
                    messageDatabase_Impl.beginTransaction();
                    try {
                        // The row count is discarded; only Unit is returned.
                        acquire.executeUpdateDelete();
                        messageDatabase_Impl.setTransactionSuccessful();
                    } finally {
                        messageDatabase_Impl.endTransaction();
                    }
                } finally {
                    // The outer finally returns the statement to the owner's pool even when the
                    // inner transaction throws.
                    sharedStatementPool.release(acquire);
                }
                return Unit.INSTANCE;
            case 1:
                // Same steps as case 0, but with PduBody's delete pool and database.
                PduBody pduBody = (PduBody) obj;
                SharedSQLiteStatement sharedStatementPool2 = (MessageSqlStatement) pduBody.deletePool;
                MessageDatabase_Impl messageDatabase_Impl2 = (MessageDatabase_Impl) pduBody.database;
                SupportSQLiteStatement acquire2 = sharedStatementPool2.acquire();
                acquire2.bindLong(1, j);
                try {
                    messageDatabase_Impl2.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        messageDatabase_Impl2.setTransactionSuccessful();
                    } finally {
                        messageDatabase_Impl2.endTransaction();
                    }
                } finally {
                    sharedStatementPool2.release(acquire2);
                }
                return Unit.INSTANCE;
            case 2:
                // The same steps again, using the repository's update pool.
                KidAllowlistRepository kidAllowlistRepository = (KidAllowlistRepository) obj;
                RoomDatabase databaseHandle = (MessageDatabase_Impl) kidAllowlistRepository.database;
                SharedSQLiteStatement sharedStatementPool3 = (MessageSqlStatement) kidAllowlistRepository.updatePool;
                SupportSQLiteStatement acquire3 = sharedStatementPool3.acquire();
                acquire3.bindLong(1, j);
                try {
                    databaseHandle.beginTransaction();
                    try {
                        acquire3.executeUpdateDelete();
                        databaseHandle.setTransactionSuccessful();
                    } finally {
                        databaseHandle.endTransaction();
                    }
                } finally {
                    sharedStatementPool3.release(acquire3);
                }
                return Unit.INSTANCE;
            default:
                // Same owner type as case 0, but with its update pool.
                ThemeHolder themeHolder2 = (ThemeHolder) obj;
                SharedSQLiteStatement sharedStatementPool4 = (MessageSqlStatement) themeHolder2.updatePool;
                MessageDatabase_Impl messageDatabase_Impl3 = (MessageDatabase_Impl) themeHolder2.database;
                SupportSQLiteStatement acquire4 = sharedStatementPool4.acquire();
                acquire4.bindLong(1, j);
                try {
                    messageDatabase_Impl3.beginTransaction();
                    try {
                        acquire4.executeUpdateDelete();
                        messageDatabase_Impl3.setTransactionSuccessful();
                    } finally {
                        messageDatabase_Impl3.endTransaction();
                    }
                } finally {
                    sharedStatementPool4.release(acquire4);
                }
                return Unit.INSTANCE;
        }
    }
}
