/*
 * Runs one pooled statement that takes no bound arguments, chosen by kind: kind 0 uses the DAO's
 * updateThreeStatement and any other kind uses its deleteScheduledStatement. The statement is
 * taken from the pool with a() and executed between the database's c() and q() calls, with k() in
 * a finally block. An outer finally gives it back with pool.c(stmt), so it returns to the pool
 * even if execution throws. The result is always y_2.a.
 */
package app.conversation.query;

import java.util.concurrent.Callable;

import app.room.C_2;
import app.room.w_2;
import app.database2.g_2;
import v3.y_2;

public final class NoArgStatementCallable implements Callable {
    public final int kind;
    public final MessageDao2 dao;

    public NoArgStatementCallable(MessageDao2 dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0: {
                MessageDao2 d = this.dao;
                w_2 db = d.database;
                C_2 pool = d.updateThreeStatement;
                g_2 stmt = pool.a();
                try {
                    db.c();
                    try {
                        stmt.executeUpdateDelete();
                        db.q();
                    } finally {
                        db.k();
                    }
                } finally {
                    pool.c(stmt);
                }
                return y_2.a;
            }
            default: {
                MessageDao2 d = this.dao;
                w_2 db = d.database;
                C_2 pool = d.deleteScheduledStatement;
                g_2 stmt = pool.a();
                try {
                    db.c();
                    try {
                        stmt.executeUpdateDelete();
                        db.q();
                    } finally {
                        db.k();
                    }
                } finally {
                    pool.c(stmt);
                }
                return y_2.a;
            }
        }
    }
}
