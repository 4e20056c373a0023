/*
 * Runs one pooled statement with a single long bound at index 1, chosen by kind from six DAO
 * statements: 0 updateTwoStatement, 1 markFailedStatement, 2 deleteStatement, 3
 * deleteByThreadStatement, 4 scheduledTimeStatement, and any other kind scheduledBodyStatement.
 * Each path takes a statement from the pool with a() and executes it between the database's c()
 * and q() calls, with k() in a finally block. An outer finally gives the statement back through
 * pool.c(stmt). Kind 1 returns the affected row count; every other kind returns y_2.a.
 */
package app.conversation.query;

import java.util.concurrent.Callable;

import app.room.C_2;
import app.room.w_2;
import app.database2.g_2;
import v3.y_2;

public final class SingleIdStatementCallable implements Callable {
    public final int kind;
    public final MessageDao2 dao;
    /**
     * Bound as the only parameter; for kinds 1 and 2 it is the message id in the WHERE clause.
     */
    public final long value;

    public SingleIdStatementCallable(MessageDao2 dao, long value, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.value = value;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0: {
                MessageDao2 dao = this.dao;
                w_2 database = dao.database;
                C_2 pool = dao.updateTwoStatement;
                g_2 stmt = pool.a();
                stmt.bindLong(1, this.value);
                try {
                    database.c();
                    try {
                        stmt.executeUpdateDelete();
                        database.q();
                    } finally {
                        database.k();
                    }
                } finally {
                    pool.c(stmt);
                }
                return y_2.a;
            }
            case 1: {
                MessageDao2 dao = this.dao;
                w_2 database = dao.database;
                C_2 pool = dao.markFailedStatement;
                g_2 stmt = pool.a();
                // markFailedStatement's SQL has a single ?, the id, so one binding is enough.
                stmt.bindLong(1, this.value);
                try {
                    database.c();
                    try {
                        // The count is 0 when no row with this id is in status 1, for example on a
                        // second call for the same id after the first call set it to 4.
                        Integer result = stmt.executeUpdateDelete();
                        database.q();
                        // Returning from inside the inner try still runs k() and then pool.c(stmt)
                        // before the value reaches the caller.
                        return result;
                    } finally {
                        database.k();
                    }
                } finally {
                    pool.c(stmt);
                }
            }
            case 2: {
                MessageDao2 dao = this.dao;
                C_2 pool = dao.deleteStatement;
                w_2 database = dao.database;
                g_2 stmt = pool.a();
                stmt.bindLong(1, this.value);
                try {
                    database.c();
                    try {
                        // Deletes the messages row whose id equals value; if no row matches, the
                        // statement changes nothing and no error is raised.
                        stmt.executeUpdateDelete();
                        database.q();
                    } finally {
                        database.k();
                    }
                } finally {
                    pool.c(stmt);
                }
                return y_2.a;
            }
            case 3: {
                MessageDao2 dao = this.dao;
                w_2 database = dao.database;
                C_2 pool = dao.deleteByThreadStatement;
                g_2 stmt = pool.a();
                stmt.bindLong(1, this.value);
                try {
                    database.c();
                    try {
                        stmt.executeUpdateDelete();
                        database.q();
                    } finally {
                        database.k();
                    }
                } finally {
                    pool.c(stmt);
                }
                return y_2.a;
            }
            case 4: {
                MessageDao2 dao = this.dao;
                w_2 database = dao.database;
                C_2 pool = dao.scheduledTimeStatement;
                g_2 stmt = pool.a();
                stmt.bindLong(1, this.value);
                try {
                    database.c();
                    try {
                        stmt.executeUpdateDelete();
                        database.q();
                    } finally {
                        database.k();
                    }
                } finally {
                    pool.c(stmt);
                }
                return y_2.a;
            }
            default: {
                MessageDao2 dao = this.dao;
                w_2 database = dao.database;
                C_2 pool = dao.scheduledBodyStatement;
                g_2 stmt = pool.a();
                stmt.bindLong(1, this.value);
                try {
                    database.c();
                    try {
                        stmt.executeUpdateDelete();
                        database.q();
                    } finally {
                        database.k();
                    }
                } finally {
                    pool.c(stmt);
                }
                return y_2.a;
            }
        }
    }
}
