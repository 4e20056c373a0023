/*
 * Sets one boolean column, isArchived or isPrivate, to the same value on every conversations row
 * whose threadId is in a given list, and runs as a Callable so the caller chooses where it
 * executes. call() builds an IN clause with one placeholder per id and compiles it on the owner
 * DAO's database. It binds the flag at index 1 and the ids from index 2, then runs the update
 * inside a transaction. The kind chosen at construction selects the column, and the statement is
 * compiled fresh on each call instead of coming from a shared pool.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sql.CachePolicyKt;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BulkArchiveOrPrivateUpdateTask implements Callable {
    // Selects which statement call() runs.
    public final int kind;
    /**
     * Bound at index 1 as 1 for true and 0 for false.
     */
    public final boolean enabled;
    public final ConversationDaoImpl owner;
    /**
     * Elements must be non-null Numbers, since each is cast and unboxed with longValue(); list
     * order decides the bind indexes.
     */
    public final List threadIds;

    public BulkArchiveOrPrivateUpdateTask(ConversationDaoImpl conversationDaoImpl, List list, boolean z, int i) {
        this.kind = i;
        this.owner = conversationDaoImpl;
        this.threadIds = list;
        this.enabled = z;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("UPDATE conversations SET isArchived = ? WHERE threadId IN (");
                List listCollect = this.threadIds;
                // The placeholder count comes from the list size, so it matches the ids bound
                // below. Example: ids [7, 9] with enabled true bind 1 at index 1, 7 at index 2 and
                // 9 at index 3.
                CachePolicyKt.appendPlaceholders(sb, listCollect.size());
                sb.append(")");
                String string = sb.toString();
                RoomDatabase databaseHandle = this.owner.database;
                SupportSQLiteStatement sqlStatementCompileStatement = databaseHandle.compileStatement(string);
                sqlStatementCompileStatement.bindLong(1, this.enabled ? 1L : 0L);
                // Starts at 2 because index 1 already holds the flag.
                int i = 2;
                Iterator it = listCollect.iterator();
                while (it.hasNext()) {
                    sqlStatementCompileStatement.bindLong(i, ((Number) it.next()).longValue());
                    i++;
                }
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the update back.
                databaseHandle.beginTransaction();
                try {
                    sqlStatementCompileStatement.executeUpdateDelete();
                    databaseHandle.setTransactionSuccessful();
                } finally {
                    databaseHandle.endTransaction();
                }
                // Unit lets Kotlin callers treat the task as returning nothing.
                return Unit.INSTANCE;
            default:
                // Same sequence as case 0, with isPrivate as the column.
                StringBuilder sb2 = new StringBuilder();
                sb2.append("UPDATE conversations SET isPrivate = ? WHERE threadId IN (");
                List listCollect2 = this.threadIds;
                CachePolicyKt.appendPlaceholders(sb2, listCollect2.size());
                sb2.append(")");
                String string2 = sb2.toString();
                RoomDatabase databaseHandle2 = this.owner.database;
                SupportSQLiteStatement sqlStatementCompileStatement2 = databaseHandle2.compileStatement(string2);
                sqlStatementCompileStatement2.bindLong(1, this.enabled ? 1L : 0L);
                int i2 = 2;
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
                return Unit.INSTANCE;
        }
    }
}
