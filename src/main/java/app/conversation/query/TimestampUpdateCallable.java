/*
 * Binds one long and runs one of four shared statements of ConversationDaoImpl, chosen by
 * caseIndex, inside a transaction. Each branch acquires the statement from its holder, binds the
 * value, runs executeUpdateDelete between beginTransaction and endTransaction, and releases the
 * statement in the outer finally. Every branch returns Unit.INSTANCE and discards the row count.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs one of the single-long statements of {@link ConversationDaoImpl}, chosen by {@code caseIndex}.
 * The last variant binds the same value to all three arguments.
 */
public final class TimestampUpdateCallable implements Callable {
    public final ConversationDaoImpl dao;
    /**
     * 0 uses muteUpdater, 1 archiveUpdater, 2 nameUpdater, and every other value, including
     * negatives, eventDeleter.
     */
    public final int caseIndex;
    /**
     * The only value bound by any branch: at placeholder 1 in cases 0 to 2, and at placeholders 1
     * to 3 in the default case.
     */
    public final long timestamp;

    public TimestampUpdateCallable(ConversationDaoImpl dao, long timestamp, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dao = dao;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        switch (caseIndex) {
            case 0: {
                ConversationDaoImpl dao = this.dao;
                RoomDatabase _db = dao.database;
                SharedSQLiteStatement _stmtStore = dao.muteUpdater;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                // The binding is made before beginTransaction. It stays on the statement until
                // release, so it is in place when the update runs.
                _stmt.bindLong(_argIndex, timestamp);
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
                ConversationDaoImpl dao = this.dao;
                RoomDatabase _db = dao.database;
                // Same sequence as case 0, using archiveUpdater as the holder.
                SharedSQLiteStatement _stmtStore = dao.archiveUpdater;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, timestamp);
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
            case 2: {
                ConversationDaoImpl dao = this.dao;
                RoomDatabase _db = dao.database;
                // Same sequence, using nameUpdater as the holder.
                SharedSQLiteStatement _stmtStore = dao.nameUpdater;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, timestamp);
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
            default: {
                ConversationDaoImpl dao = this.dao;
                // The holder is read before the database here. The order has no effect, because
                // both are plain field reads.
                SharedSQLiteStatement _stmtStore = dao.eventDeleter;
                RoomDatabase _db = dao.database;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                // One value fills placeholders 1, 2 and 3, so the SQL can compare it in three
                // places. With timestamp = 7, each ? becomes 7.
                _stmt.bindLong(_argIndex, timestamp);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, timestamp);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, timestamp);
                try {
                    _db.beginTransaction();
                    try {
                        // As in the other branches, the row count is dropped.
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
