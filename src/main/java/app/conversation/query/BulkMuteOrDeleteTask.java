/*
 * Applies a bulk change to the conversations rows whose threadId is in a list: kind 0 sets isMuted
 * to 1, and any other kind deletes the rows. Each call() builds its SQL with one placeholder per
 * id and compiles it on the owner DAO's database. It binds the ids in list order and executes the
 * statement in a transaction that commits only if the statement finishes without throwing.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sql.CachePolicyKt;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BulkMuteOrDeleteTask implements Callable {
    // Selects which statement call() runs.
    public final int kind;
    /**
     * Non-null Numbers only; each is unboxed with longValue() and bound in iteration order.
     */
    public final List threadIds;
    public final ConversationDaoImpl owner;

    public BulkMuteOrDeleteTask(ConversationDaoImpl conversationDaoImpl, List list, int i) {
        this.kind = i;
        this.owner = conversationDaoImpl;
        this.threadIds = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("UPDATE conversations SET isMuted = ? WHERE threadId IN (");
                List listCollect = this.threadIds;
                CachePolicyKt.appendPlaceholders(sb, listCollect.size());
                sb.append(")");
                String string = sb.toString();
                RoomDatabase databaseHandle = this.owner.database;
                SupportSQLiteStatement sqlStatementCompileStatement = databaseHandle.compileStatement(string);
                // The value is fixed at 1, so this path can only set isMuted on, never clear it.
                sqlStatementCompileStatement.bindLong(1, 1L);
                // Ids start at index 2, after the fixed value at index 1; ids [4, 5] go to indexes
                // 2 and 3.
                int i = 2;
                Iterator it = listCollect.iterator();
                while (it.hasNext()) {
                    sqlStatementCompileStatement.bindLong(i, ((Number) it.next()).longValue());
                    i++;
                }
                // On failure, endTransaction in the finally block rolls back, since
                // setTransactionSuccessful is never reached.
                databaseHandle.beginTransaction();
                try {
                    sqlStatementCompileStatement.executeUpdateDelete();
                    databaseHandle.setTransactionSuccessful();
                } finally {
                    databaseHandle.endTransaction();
                }
                return Unit.INSTANCE;
            default:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("DELETE FROM conversations WHERE threadId IN (");
                List listCollect2 = this.threadIds;
                CachePolicyKt.appendPlaceholders(sb2, listCollect2.size());
                sb2.append(")");
                String string2 = sb2.toString();
                RoomDatabase databaseHandle2 = this.owner.database;
                SupportSQLiteStatement sqlStatementCompileStatement2 = databaseHandle2.compileStatement(string2);
                // The delete has no leading value, so ids bind from index 1: ids [4, 5] go to
                // indexes 1 and 2.
                int i2 = 1;
                Iterator it2 = listCollect2.iterator();
                while (it2.hasNext()) {
                    sqlStatementCompileStatement2.bindLong(i2, ((Number) it2.next()).longValue());
                    i2++;
                }
                databaseHandle2.beginTransaction();
                try {
                    sqlStatementCompileStatement2.executeUpdateDelete();
                    databaseHandle2.setTransactionSuccessful();
                } finally {
                    databaseHandle2.endTransaction();
                }
                // Unit is returned whether or not any row matched.
                return Unit.INSTANCE;
        }
    }
}
