/*
 * Runs one of four single-argument shared statements of MessageDaoImpl, chosen by caseIndex, each
 * with rowId bound to placeholder 1 inside a transaction. Cases 1 and 2 return the number of
 * affected rows as an Integer. Case 0 and the default return Unit.INSTANCE and drop the count. In
 * every branch the statement is acquired and bound first, executed between beginTransaction and
 * endTransaction, and released in the outer finally.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs one of the single-id statements of {@link MessageDaoImpl}, chosen by {@code caseIndex}.
 */
public final class LongArgUpdateCallable implements Callable {
    /**
     * 0 uses deleteStatement, 1 updateCountStatement, 2 markUnreadStatement, and any other value,
     * including negatives, deleteByIdStatement.
     */
    public final int caseIndex;
    public final MessageDaoImpl dao;
    /**
     * The only value bound by any branch, always at placeholder 1.
     */
    public final long rowId;

    public LongArgUpdateCallable(MessageDaoImpl dao, long rowId, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dao = dao;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        switch (caseIndex) {
            case 0: {
                MessageDaoImpl dao = this.dao;
                RoomDatabase _db = dao.database;
                SharedSQLiteStatement _stmtStore = dao.deleteStatement;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                // The binding is made before beginTransaction. It stays on the statement until
                // release, so it is in place when the update runs.
                _stmt.bindLong(_argIndex, rowId);
                try {
                    _db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        _db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        _db.endTransaction();
                    }
                } finally {
                    _stmtStore.release(_stmt);
                }
            }
            case 1: {
                MessageDaoImpl dao = this.dao;
                RoomDatabase _db = dao.database;
                SharedSQLiteStatement _stmtStore = dao.updateCountStatement;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, rowId);
                try {
                    _db.beginTransaction();
                    try {
                        // executeUpdateDelete reports how many rows changed. That count is
                        // returned, so a caller sees 0 when no row matched rowId.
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
            case 2: {
                MessageDaoImpl dao = this.dao;
                RoomDatabase _db = dao.database;
                SharedSQLiteStatement _stmtStore = dao.markUnreadStatement;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, rowId);
                try {
                    _db.beginTransaction();
                    try {
                        // Same as case 1, with markUnreadStatement; its count is returned as well.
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
            // Any caseIndex other than 0 to 2 lands here and discards the count.
            default: {
                MessageDaoImpl dao = this.dao;
                RoomDatabase _db = dao.database;
                SharedSQLiteStatement _stmtStore = dao.deleteByIdStatement;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, rowId);
                try {
                    _db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        _db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        _db.endTransaction();
                    }
                } finally {
                    _stmtStore.release(_stmt);
                }
            }
        }
    }
}
