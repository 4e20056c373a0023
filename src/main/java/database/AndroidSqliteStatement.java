/*
 * Wraps an Android SQLiteStatement. It hands the statement to the base class and also keeps its
 * own reference, so insert and update/delete calls go straight to the platform statement.
 */
package database;

import android.database.sqlite.SQLiteStatement;

import app.database2.g_2;

public final class AndroidSqliteStatement extends SqliteStatementBase implements g_2 {

    public final SQLiteStatement statement;

    public AndroidSqliteStatement(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement = sQLiteStatement;
    }

    @Override
    public long executeInsert() {
        // Returns the new row id, or -1 if the insert failed, as SQLiteStatement defines.
        return this.statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
