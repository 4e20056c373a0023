/*
 * Binds a string and two longs to MessageDaoImpl's updateStatusStatement and runs it in a
 * transaction, returning the affected row count as an Integer. The statement is acquired and bound
 * before the transaction opens and released in the outer finally.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs the string-and-two-longs statement of {@link MessageDaoImpl} and returns the affected row count.
 */
public final class StringLongsUpdateCallable implements Callable {
    public final MessageDaoImpl dao;
    public final String snippet;
    public final long firstTimestamp;
    public final long lastTimestamp;

    public StringLongsUpdateCallable(MessageDaoImpl dao, String snippet, long firstTimestamp, long lastTimestamp) {
        this.dao = dao;
        this.snippet = snippet;
        this.firstTimestamp = firstTimestamp;
        this.lastTimestamp = lastTimestamp;
    }

    @Override
    public final Object call() {
        MessageDaoImpl dao = this.dao;
        RoomDatabase _db = dao.database;
        SharedSQLiteStatement _stmtStore = dao.updateStatusStatement;
        SupportSQLiteStatement _stmt = _stmtStore.acquire();
        int _argIndex = 1;
        // Placeholders 1, 2 and 3 get snippet, firstTimestamp and lastTimestamp. The Android
        // statement rejects a null passed to bindString, so snippet has to be non-null.
        _stmt.bindString(_argIndex, snippet);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, firstTimestamp);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, lastTimestamp);
        try {
            _db.beginTransaction();
            try {
                // The count is returned, so a caller sees 0 when no row matched.
                int _result = _stmt.executeUpdateDelete();
                _db.setTransactionSuccessful();
                return Integer.valueOf(_result);
            } finally {
                _db.endTransaction();
            }
        } finally {
            _stmtStore.release(_stmt);
        }
    }
}
