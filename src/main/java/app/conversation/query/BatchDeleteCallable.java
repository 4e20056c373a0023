/*
 * Runs one of two batch writes over a list, chosen by kind, each between the database's c() and
 * q() calls with k() in a finally block, and returns y_2.a. Kind 0 hands each element to the DAO's
 * upsertHelper, switching to a second path when the first throws a constraint error. Any other
 * kind deletes, with one compiled statement, every messages row whose id is in the list.
 */
package app.conversation.query;

import android.database.sqlite.SQLiteConstraintException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import B2.h_2;
import I0.c_2;
import app.room.j_2;
import app.room.w_2;
import app.database2.g_2;
import v3.y_2;

public final class BatchDeleteCallable implements Callable {
    public final int kind;
    public final MessageDao2 dao;
    public final ArrayList ids;

    public BatchDeleteCallable(MessageDao2 dao, ArrayList ids, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.ids = ids;
    }



    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                w_2 db = this.dao.database;
                db.c();
                try {
                    h_2 helper = this.dao.upsertHelper;
                    ArrayList insertedIds = this.ids;

                    Iterator iterator = insertedIds.iterator();
                    while (iterator.hasNext()) {
                        Object entity = iterator.next();
                        // A SQLiteConstraintException from the first path does not abort the
                        // batch: it is passed to h_2.h, and the same element goes through the
                        // second path instead.
                        try {
                            ((j_2) helper.d).f(entity);
                        } catch (SQLiteConstraintException e) {
                            h_2.h(e);
                            ((j_2) helper.e).e(entity);
                        }
                    }

                    // Reached only if every element went through one path or the other; an
                    // exception from the second path skips q() and goes straight to k().
                    db.q();
                } finally {
                    db.k();
                }
                return y_2.a;
            }

            default: {
                StringBuilder builder = new StringBuilder();
                builder.append("DELETE FROM messages WHERE id IN (");

                ArrayList<Long> ids = this.ids;
                c_2.v(builder, ids.size());
                builder.append(")");

                String query = builder.toString();
                g_2 stmt = this.dao.database.d(query);

                Iterator it = ids.iterator();
                // SQL parameter indices start at 1, so the first id in the list binds to index 1.
                int index = 1;

                while (it.hasNext()) {
                    long id = ((Number) it.next()).longValue();
                    stmt.bindLong(index, id);
                    index++;
                }

                w_2 db = this.dao.database;
                db.c();
                try {
                    stmt.executeUpdateDelete();
                    db.q();
                } finally {
                    db.k();
                }
                return y_2.a;
            }
        }
    }
}
