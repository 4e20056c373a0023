/*
 * Runs a prepared RoomSQLiteQuery on the DAO's database and maps the cursor to
 * ScheduledMessageEntity objects or to a count, with the shape picked by caseIndex. Cases 0 to 2
 * build one entity per row into a list, case 3 returns the first row or null, and any other value
 * returns the integer in column 0 of the first row. In the entity cases, columns are found by name
 * once per call and then read by index for each row. The cursor is closed in a finally on every
 * path.
 */
package app.conversation.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.room.util.ComposeDialogs;
import app.room.util.RoomTransactions;

import com.message.app.data.local.database.MessageDatabase_Impl;
import com.message.app.data.local.entity.ScheduledMessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads scheduled messages (or their count) for the query chosen by {@code caseIndex}.
 * Variants 1 and 3 release the query right after reading; the others release it on finalization.
 */
public final class ScheduledMessageQueryCallable implements Callable {
    public final MessageDaoImpl dao;
    public final RoomSQLiteQuery statement;
    /**
     * 0, 1 and 2 return a list, 3 returns one entity or null, and anything else returns an
     * Integer. finalize() also branches on this value.
     */
    public final int caseIndex;

    public ScheduledMessageQueryCallable(MessageDaoImpl dao, RoomSQLiteQuery statement, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch (caseIndex) {
            case 0: {
                MessageDaoImpl dao = this.dao;
                MessageDatabase_Impl _db = dao.database;
                RoomSQLiteQuery _stmt = this.statement;
                // The returned cursor belongs to this method. The finally below closes it on every
                // path, including exceptions thrown during the column lookups.
                Cursor _cursor = ComposeDialogs.query(_db, _stmt, false);
                try {
                    // Column indexes are looked up by name once, before the loop, so each row read
                    // afterwards is a plain index access.
                    int idCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "id");
                    int addressCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "address");
                    int textCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "body");
                    int requestCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "scheduledTime");
                    int statusCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "status");
                    int threadCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "threadId");
                    // getCount sizes the list up front. A query with no rows gives an empty list,
                    // never null.
                    int _capacity = _cursor.getCount();
                    List<ScheduledMessageEntity> _result = new ArrayList<>(_capacity);
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(idCol);
                        String _tmpAddress = _cursor.getString(addressCol);
                        String _tmpText = _cursor.getString(textCol);
                        long _tmpTimestamp = _cursor.getLong(requestCol);
                        int _tmpStatus = _cursor.getInt(statusCol);
                        // getLong cannot return null, so isNull is checked first. A missing
                        // threadId becomes a null Long rather than a number.
                        Long _tmpSubId = _cursor.isNull(threadCol) ? null : Long.valueOf(_cursor.getLong(threadCol));
                        // Constructor arguments follow this order: id, address, body,
                        // scheduledTime, status, then the nullable threadId value.
                        _result.add(new ScheduledMessageEntity(_tmpId, _tmpAddress, _tmpText, _tmpTimestamp, _tmpStatus, _tmpSubId));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            case 1: {
                MessageDaoImpl dao = this.dao;
                MessageDatabase_Impl _db = dao.database;
                RoomSQLiteQuery _stmt = this.statement;
                Cursor _cursor = ComposeDialogs.query(_db, _stmt, false);
                try {
                    int idCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "id");
                    int addressCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "address");
                    int textCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "body");
                    int requestCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "scheduledTime");
                    int statusCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "status");
                    int threadCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "threadId");
                    int _capacity = _cursor.getCount();
                    List<ScheduledMessageEntity> _result = new ArrayList<>(_capacity);
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(idCol);
                        String _tmpAddress = _cursor.getString(addressCol);
                        String _tmpText = _cursor.getString(textCol);
                        long _tmpTimestamp = _cursor.getLong(requestCol);
                        int _tmpStatus = _cursor.getInt(statusCol);
                        Long _tmpSubId = _cursor.isNull(threadCol) ? null : Long.valueOf(_cursor.getLong(threadCol));
                        _result.add(new ScheduledMessageEntity(_tmpId, _tmpAddress, _tmpText, _tmpTimestamp, _tmpStatus, _tmpSubId));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike case 0, the query is released here, right after the cursor closes, in
                    // the same finally.
                    _stmt.release();
                }
            }
            case 2: {
                MessageDaoImpl dao = this.dao;
                MessageDatabase_Impl _db = dao.database;
                RoomSQLiteQuery _stmt = this.statement;
                Cursor _cursor = ComposeDialogs.query(_db, _stmt, false);
                try {
                    int idCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "id");
                    int addressCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "address");
                    int textCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "body");
                    int requestCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "scheduledTime");
                    int statusCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "status");
                    int threadCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "threadId");
                    int _capacity = _cursor.getCount();
                    List<ScheduledMessageEntity> _result = new ArrayList<>(_capacity);
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(idCol);
                        String _tmpAddress = _cursor.getString(addressCol);
                        String _tmpText = _cursor.getString(textCol);
                        long _tmpTimestamp = _cursor.getLong(requestCol);
                        int _tmpStatus = _cursor.getInt(statusCol);
                        Long _tmpSubId = _cursor.isNull(threadCol) ? null : Long.valueOf(_cursor.getLong(threadCol));
                        _result.add(new ScheduledMessageEntity(_tmpId, _tmpAddress, _tmpText, _tmpTimestamp, _tmpStatus, _tmpSubId));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            case 3: {
                MessageDaoImpl dao = this.dao;
                MessageDatabase_Impl _db = dao.database;
                RoomSQLiteQuery _stmt = this.statement;
                Cursor _cursor = ComposeDialogs.query(_db, _stmt, false);
                try {
                    int idCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "id");
                    int addressCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "address");
                    int textCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "body");
                    int requestCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "scheduledTime");
                    int statusCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "status");
                    int threadCol = RoomTransactions.getColumnIndexOrThrow(_cursor, "threadId");
                    // Starts as null, so a query with no rows yields null instead of throwing.
                    ScheduledMessageEntity _result = null;
                    // Only the first row is read; any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        long _tmpId = _cursor.getLong(idCol);
                        String _tmpAddress = _cursor.getString(addressCol);
                        String _tmpText = _cursor.getString(textCol);
                        long _tmpTimestamp = _cursor.getLong(requestCol);
                        int _tmpStatus = _cursor.getInt(statusCol);
                        Long _tmpSubId = _cursor.isNull(threadCol) ? null : Long.valueOf(_cursor.getLong(threadCol));
                        _result = new ScheduledMessageEntity(_tmpId, _tmpAddress, _tmpText, _tmpTimestamp, _tmpStatus, _tmpSubId);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _stmt.release();
                }
            }
            default: {
                MessageDaoImpl dao = this.dao;
                MessageDatabase_Impl _db = dao.database;
                RoomSQLiteQuery _stmt = this.statement;
                // Count variant: no columns are looked up by name, and the value is read from
                // column 0.
                Cursor _cursor = ComposeDialogs.query(_db, _stmt, false);
                try {
                    if (_cursor.moveToFirst()) {
                        return Integer.valueOf(_cursor.getInt(0));
                    } else {
                        // An empty cursor yields 0, so the count is never null.
                        return Integer.valueOf(0);
                    }
                } finally {
                    _cursor.close();
                }
            }
        }
    }

    /**
     * Releases the query at finalization for cases 0, 2 and 4. Every other value defers to
     * Object.finalize, which does nothing.
     */
    @Override
    public void finalize() throws Throwable {
        switch (caseIndex) {
            case 0: {
                statement.release();
                return;
            }
            case 2: {
                statement.release();
                return;
            }
            case 4: {
                statement.release();
                return;
            }
            default: {
                super.finalize();
                return;
            }
        }
    }
}
