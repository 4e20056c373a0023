/*
 * Runs a prepared query on the owner PduBody's database and either reads a single integer from it
 * or maps every row into FlagEventEntity objects. Kind 0 returns the first column of the first
 * row, or 0 when the cursor is empty. Any other kind builds a list from nine named columns. In
 * both cases the cursor is closed and the query is released in a finally block, so each query is
 * used once.
 */
package app.conversation.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.mms.PduBody;
import app.room.RoomTransactions;
import app.util.ComposeDialogs;

import com.message.app.data.local.database.MessageDatabase_Impl;
import com.message.app.data.local.entity.FlagEventEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FlagEventQueryTask implements Callable {
    // Selects count or list mapping in call().
    public final int kind;
    public final RoomSQLiteQuery query;
    public final PduBody owner;

    public FlagEventQueryTask(PduBody pduBody, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.owner = pduBody;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                Cursor cursorQueryCursor = ComposeDialogs.queryCursor((MessageDatabase_Impl) this.owner.database, this.query, false);
                try {
                    // Column 0 is read by position, so the query must put the number first; no
                    // rows gives 0, not null.
                    return Integer.valueOf(cursorQueryCursor.moveToFirst() ? cursorQueryCursor.getInt(0) : 0);
                } finally {
                    cursorQueryCursor.close();
                    this.query.release();
                }
            default:
                Cursor cursorQueryCursor2 = ComposeDialogs.queryCursor((MessageDatabase_Impl) this.owner.database, this.query, false);
                try {
                    // Looking indexes up by name lets the SELECT list its columns in any order.
                    int columnIndexOrThrow = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor2, "uuid");
                    int columnIndexOrThrow2 = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor2, "category");
                    int columnIndexOrThrow3 = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor2, "severity");
                    int columnIndexOrThrow4 = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor2, "direction");
                    int columnIndexOrThrow5 = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor2, "contact");
                    int columnIndexOrThrow6 = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor2, "snippet");
                    int columnIndexOrThrow7 = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor2, "matched");
                    int columnIndexOrThrow8 = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor2, "ts");
                    int columnIndexOrThrow9 = RoomTransactions.getColumnIndexOrThrow(cursorQueryCursor2, "createdAt");
                    // Presized to the row count; no rows returns an empty list.
                    arrayList = new ArrayList(cursorQueryCursor2.getCount());
                    while (cursorQueryCursor2.moveToNext()) {
                        // Arguments follow the lookups above: uuid, category, severity as int,
                        // direction, contact, snippet, matched, then ts and createdAt as long.
                        arrayList.add(new FlagEventEntity(cursorQueryCursor2.getString(columnIndexOrThrow), cursorQueryCursor2.getString(columnIndexOrThrow2), cursorQueryCursor2.getInt(columnIndexOrThrow3), cursorQueryCursor2.getString(columnIndexOrThrow4), cursorQueryCursor2.getString(columnIndexOrThrow5), cursorQueryCursor2.getString(columnIndexOrThrow6), cursorQueryCursor2.getString(columnIndexOrThrow7), cursorQueryCursor2.getLong(columnIndexOrThrow8), cursorQueryCursor2.getLong(columnIndexOrThrow9)));
                    }
                    return arrayList;
                } finally {
                    cursorQueryCursor2.close();
                    // Released after the cursor is closed, even if mapping throws.
                    this.query.release();
                }
        }
    }
}
