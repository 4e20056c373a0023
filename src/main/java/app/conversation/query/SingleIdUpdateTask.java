/*
 * Runs the PduBody owner's pooled update statement with one int bound at index 1, inside a
 * transaction on that owner's database, and then returns the statement to the pool.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.mms.PduBody;

import com.message.app.data.local.database.MessageDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SingleIdUpdateTask implements Callable {
    /**
     * Widened to long when bound.
     */
    public final int id;
    public final PduBody owner;

    public SingleIdUpdateTask(PduBody pduBody, int i) {
        this.owner = pduBody;
        this.id = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PduBody pduBody = this.owner;
        RoomDatabase databaseHandle = (MessageDatabase_Impl) pduBody.database;
        SharedSQLiteStatement sharedStatementPool = (MessageSqlStatement) pduBody.updatePool;
        SupportSQLiteStatement acquire = sharedStatementPool.acquire();
        acquire.bindLong(1, this.id);
        try {
            databaseHandle.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                databaseHandle.setTransactionSuccessful();
            } finally {
                databaseHandle.endTransaction();
            }
        } finally {
            // Runs even if the update throws, so the pooled statement is released.
            sharedStatementPool.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
