/*
 * Runs a prepared draft query on the owner's database and maps its threadId, body and timestamp
 * columns into DraftEntity objects. Kind 0 returns the first row or null; any other kind returns
 * every row as a list. Both paths close the cursor and release the query in a finally block, so
 * the query is spent after one call().
 */
package app.conversation.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.room.RoomTransactions;
import app.theme.ThemeHolder;
import app.util.ComposeDialogs;

import com.message.app.data.local.database.MessageDatabase_Impl;
import com.message.app.data.local.entity.DraftEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DraftQueryTask implements Callable {
    // Selects single-row or list mapping in call().
    public final int kind;
    /**
     * Released at the end of call(), so it must not be used again afterwards.
     */
    public final RoomSQLiteQuery query;
    public final ThemeHolder owner;

    public DraftQueryTask(ThemeHolder themeHolder, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.owner = themeHolder;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ArrayList arrayList;
        DraftEntity draftEntity;
        switch (this.kind) {
            case 0:
                Cursor cursorQueryCursor = ComposeDialogs.queryCursor((MessageDatabase_Impl) this.owner.database, this.query, false);
                try {
                    // Indexes are looked up by column name, so the column order in the SELECT does
                    // not matter.
                    int columnIndexOrThrow = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor, "threadId");
                    int columnIndexOrThrow2 = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor, "body");
                    int columnIndexOrThrow3 = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor, "timestamp");
                    // Rows after the first are ignored; an empty result gives null rather than an
                    // exception.
                    if (cursorQueryCursor.moveToFirst()) {
                        draftEntity = new DraftEntity(cursorQueryCursor.getLong(columnIndexOrThrow), cursorQueryCursor.getString(columnIndexOrThrow2), cursorQueryCursor.getLong(columnIndexOrThrow3));
                    } else {
                        draftEntity = null;
                    }
                    // The finally block still runs after this return, closing the cursor and
                    // releasing the query.
                    return draftEntity;
                } finally {
                    cursorQueryCursor.close();
                    this.query.release();
                }
            default:
                Cursor cursorQueryCursor2 = ComposeDialogs.queryCursor((MessageDatabase_Impl) this.owner.database, this.query, false);
                try {
                    int columnIndexOrThrow4 = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor2, "threadId");
                    int columnIndexOrThrow5 = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor2, "body");
                    int columnIndexOrThrow6 = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor2, "timestamp");
                    // Sized to the cursor's row count; an empty result returns an empty list, not
                    // null.
                    arrayList = new ArrayList(cursorQueryCursor2.getCount());
                    while (cursorQueryCursor2.moveToNext()) {
                        arrayList.add(new DraftEntity(cursorQueryCursor2.getLong(columnIndexOrThrow4), cursorQueryCursor2.getString(columnIndexOrThrow5), cursorQueryCursor2.getLong(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    cursorQueryCursor2.close();
                    this.query.release();
                }
        }
    }
}
