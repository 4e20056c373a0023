/*
 * Runs one pooled two-parameter update on the DAO's database, chosen by kind: kind 0 uses
 * updateFourStatement and any other kind uses updateFiveStatement. Both paths take a statement
 * from the pool with a() and bind intValue at index 1 and longValue at index 2. They execute it
 * between the database's c() and q() calls, with k() in a finally block. An outer finally hands
 * the statement back through pool.c(stmt), so it returns to the pool whether or not the update
 * succeeds.
 */
package app.conversation.query;

import java.util.concurrent.Callable;

import app.room.C_2;
import app.room.w_2;
import app.database2.g_2;
import v3.y_2;

public final class BindIntLongStatementCallable implements Callable {
    public final int kind;
    public final MessageDao2 dao;
    public final int intValue;
    public final long longValue;

    public BindIntLongStatementCallable(MessageDao2 dao, int intValue, long longValue, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.intValue = intValue;
        this.longValue = longValue;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0: {
                MessageDao2 d = this.dao;
                C_2 pool = d.updateFourStatement;
                w_2 db = d.database;
                g_2 stmt = pool.a();
                // The int is widened to long for binding, and the parameter order must match the
                // statement's SQL.
                stmt.bindLong(1, this.intValue);
                stmt.bindLong(2, this.longValue);
                try {
                    db.c();
                    try {
                        stmt.executeUpdateDelete();
                        db.q();
                        return y_2.a;
                    } finally {
                        db.k();
                    }
                } finally {
                    pool.c(stmt);
                }
            }
            default: {
                MessageDao2 d = this.dao;
                w_2 db = d.database;
                C_2 pool = d.updateFiveStatement;
                g_2 stmt = pool.a();
                stmt.bindLong(1, this.intValue);
                stmt.bindLong(2, this.longValue);
                try {
                    db.c();
                    try {
                        stmt.executeUpdateDelete();
                        db.q();
                        return y_2.a;
                    } finally {
                        db.k();
                    }
                } finally {
                    pool.c(stmt);
                }
            }
        }
    }
}
