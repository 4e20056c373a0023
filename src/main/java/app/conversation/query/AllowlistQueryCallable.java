/*
 * Runs a prepared query against the database held by a KidAllowlistRepository and turns each
 * returned row into a KidAllowlistEntity, so call() returns the list. The kind field picks between
 * two read paths that differ only in when query.d() is called. Kind 0 leaves that call to
 * finalize(), so call() does not touch the query after reading. Every other kind calls it in
 * call() right after closing the cursor. finalize() mirrors this: it calls query.d() only for kind
 * 0 and otherwise defers to the superclass.
 */
package app.conversation.query;

import android.database.Cursor;

import com.message.app.data.local.database.MessageDatabase_Impl;
import com.message.app.data.local.entity.KidAllowlistEntity;

import app.data.mapping.KidAllowlistRepository;
import app.room.A_2;
import t2.t_2;
import x4.d_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AllowlistQueryCallable implements Callable {
    /**
     * Chooses the branch in both call() and finalize(); 0 is one case, and any other value takes
     * the default path.
     */
    public final int kind;
    public final KidAllowlistRepository database;
    public final A_2 query;

    public AllowlistQueryCallable(KidAllowlistRepository database, A_2 query, int kind) {
        this.kind = kind;
        this.database = database;
        this.query = query;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0: {
                MessageDatabase_Impl db = (MessageDatabase_Impl) this.database.db;
                A_2 query = this.query;
                // The cursor is opened here and closed in the finally block below, so it is closed
                // even when a column read or entity construction throws.
                Cursor cursor = d_2.r0(db, query, false);
                try {
                    // The five column indices are computed once, before the loop, and reused for
                    // every row.
                    int idIndex = t_2.D(cursor, "id");
                    int numberIndex = t_2.D(cursor, "number");
                    int normalizedNumberIndex = t_2.D(cursor, "normalizedNumber");
                    int labelIndex = t_2.D(cursor, "label");
                    int createdAtIndex = t_2.D(cursor, "createdAt");

                    // Pre-sized to the row count; a query with no rows returns an empty list, not
                    // null.
                    ArrayList<KidAllowlistEntity> result = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String number = cursor.getString(numberIndex);
                        String normalizedNumber = cursor.getString(normalizedNumberIndex);
                        String label = cursor.getString(labelIndex);
                        long createdAt = cursor.getLong(createdAtIndex);

                        KidAllowlistEntity entity = new KidAllowlistEntity(
                                id,
                                number,
                                normalizedNumber,
                                label,
                                createdAt
                        );
                        result.add(entity);
                    }

                    return result;
                } finally {
                    // Kind 0 does not call query.d() here; finalize() does that for this kind.
                    cursor.close();
                }
            }

            default: {
                MessageDatabase_Impl db = (MessageDatabase_Impl) this.database.db;
                A_2 query = this.query;
                Cursor cursor = d_2.r0(db, query, false);
                try {
                    int idIndex = t_2.D(cursor, "id");
                    int numberIndex = t_2.D(cursor, "number");
                    int normalizedNumberIndex = t_2.D(cursor, "normalizedNumber");
                    int labelIndex = t_2.D(cursor, "label");
                    int createdAtIndex = t_2.D(cursor, "createdAt");

                    ArrayList<KidAllowlistEntity> result = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String number = cursor.getString(numberIndex);
                        String normalizedNumber = cursor.getString(normalizedNumberIndex);
                        String label = cursor.getString(labelIndex);
                        long createdAt = cursor.getLong(createdAtIndex);

                        KidAllowlistEntity entity = new KidAllowlistEntity(
                                id,
                                number,
                                normalizedNumber,
                                label,
                                createdAt
                        );
                        result.add(entity);
                    }

                    return result;
                } finally {
                    // Unlike kind 0, the cursor is closed first and then query.d() is called, on
                    // success and on failure alike.
                    cursor.close();
                    query.d();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0: {
                this.query.d();
                return;
            }
            default: {
                super.finalize();
                return;
            }
        }
    }
}
