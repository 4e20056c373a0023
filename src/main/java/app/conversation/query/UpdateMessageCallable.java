/*
 * Runs one pooled statement with two long parameters, chosen by kind: kind 0 uses
 * updateOneStatement and any other kind uses scheduledStatusStatement. The statement comes from
 * the pool via a() and executes between the database's c() and q() calls, with k() in a finally
 * block. An outer finally returns it through pool.c(stmt). The result is always y_2.a.
 */
package app.conversation.query;

import java.util.concurrent.Callable;

import app.room.C_2;
import app.room.w_2;
import app.database2.g_2;
import v3.y_2;

public final class UpdateMessageCallable implements Callable {
    public final int kind;
    public final MessageDao2 dao;
    public final long id;
    public final long value;

    public UpdateMessageCallable(MessageDao2 dao, long id, long value, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.id = id;
        this.value = value;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0: {
                MessageDao2 d = this.dao;
                w_2 db = d.database;
                C_2 pool = d.updateOneStatement;
                g_2 stmt = pool.a();
                // id takes index 1 and value takes index 2, so the statement's SQL must place its
                // placeholders in that order.
                stmt.bindLong(1, this.id);
                stmt.bindLong(2, this.value);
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
                C_2 pool = d.scheduledStatusStatement;
                g_2 stmt = pool.a();
                stmt.bindLong(1, this.id);
                stmt.bindLong(2, this.value);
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
