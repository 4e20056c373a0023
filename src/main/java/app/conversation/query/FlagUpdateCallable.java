/*
 * Writes a flag-plus-long pair through one of eight shared statements chosen by caseIndex, inside
 * a transaction. Each branch acquires the statement from its holder, binds enabled as 1 or 0 to
 * placeholder 1 and timestamp to placeholder 2, then runs executeUpdateDelete between
 * beginTransaction and endTransaction. An outer finally releases the statement back to its holder,
 * even when the update or the transaction throws. Branches 0 to 6 cast the owner to
 * ConversationDaoImpl and the default branch casts it to MessageDao2, so the owner's class has to
 * agree with caseIndex.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Sets a boolean flag (bound as 0/1) for an id, using the statement chosen by {@code caseIndex}.
 * The owner is a {@link ConversationDaoImpl} for variants 0 to 6 and a {@link MessageDao2} otherwise.
 */
public final class FlagUpdateCallable implements Callable {
    /**
     * Values 0 to 6 pick a ConversationDaoImpl holder. Every other value, including negatives,
     * falls into the default branch and needs a MessageDao2 owner.
     */
    public final int caseIndex;
    public final Object owner;
    /**
     * Held as a Java boolean but written to SQLite as the integer 1 or 0, since SQLite has no
     * boolean type.
     */
    public final boolean enabled;
    /**
     * Always bound to placeholder 2; its meaning comes from the SQL of whichever statement runs.
     */
    public final long timestamp;

    public FlagUpdateCallable(Object owner, boolean enabled, long timestamp, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        switch (caseIndex) {
            case 0: {
                ConversationDaoImpl dao = (ConversationDaoImpl) this.owner;
                RoomDatabase _db = dao.database;
                SharedSQLiteStatement _stmtStore = dao.privateUpdater;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                // SQLite placeholders are 1-based, so the flag goes to index 1 and timestamp to
                // index 2. For enabled = true and timestamp = 42, the statement runs with 1 and
                // 42. Bindings belong to the statement, so they are still in place when it runs
                // inside the transaction.
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, (long) (enabled ? 1 : 0));
                _argIndex = 2;
                _stmt.bindLong(_argIndex, timestamp);
                try {
                    _db.beginTransaction();
                    try {
                        // The affected row count is dropped, and callers get Unit.INSTANCE whether
                        // zero or many rows changed.
                        _stmt.executeUpdateDelete();
                        // This is marked only after the update returns, so a failing update is
                        // rolled back by endTransaction.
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
                ConversationDaoImpl dao = (ConversationDaoImpl) this.owner;
                RoomDatabase _db = dao.database;
                // Same sequence as case 0, using blockUpdater as the holder.
                SharedSQLiteStatement _stmtStore = dao.blockUpdater;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, (long) (enabled ? 1 : 0));
                _argIndex = 2;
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
                ConversationDaoImpl dao = (ConversationDaoImpl) this.owner;
                RoomDatabase _db = dao.database;
                // Same sequence, using quarantineUpdater as the holder.
                SharedSQLiteStatement _stmtStore = dao.quarantineUpdater;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, (long) (enabled ? 1 : 0));
                _argIndex = 2;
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
            case 3: {
                ConversationDaoImpl dao = (ConversationDaoImpl) this.owner;
                RoomDatabase _db = dao.database;
                // Same sequence, using kidBlockUpdater as the holder.
                SharedSQLiteStatement _stmtStore = dao.kidBlockUpdater;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, (long) (enabled ? 1 : 0));
                _argIndex = 2;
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
            case 4: {
                ConversationDaoImpl dao = (ConversationDaoImpl) this.owner;
                // Here the holder is read before the database. The order has no effect, because
                // both are plain field reads.
                SharedSQLiteStatement _stmtStore = dao.snoozeUpdater;
                RoomDatabase _db = dao.database;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, (long) (enabled ? 1 : 0));
                _argIndex = 2;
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
            case 5: {
                ConversationDaoImpl dao = (ConversationDaoImpl) this.owner;
                // draftDeleteAdapter is used like the other holders: it is acquired, given the
                // same two bindings and released in the outer finally.
                SharedSQLiteStatement _stmtStore = dao.draftDeleteAdapter;
                RoomDatabase _db = dao.database;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, (long) (enabled ? 1 : 0));
                _argIndex = 2;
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
            case 6: {
                ConversationDaoImpl dao = (ConversationDaoImpl) this.owner;
                RoomDatabase _db = dao.database;
                // Same sequence, using draftUpdater as the holder.
                SharedSQLiteStatement _stmtStore = dao.draftUpdater;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, (long) (enabled ? 1 : 0));
                _argIndex = 2;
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
            // Reached for any caseIndex outside 0 to 6, so the owner has to be a MessageDao2 here.
            default: {
                MessageDao2 dao = (MessageDao2) this.owner;
                RoomDatabase _db = dao.database;
                // setStarredStatement gets the same two bindings in the same order, so its SQL has
                // to take the flag first and the long second.
                SharedSQLiteStatement _stmtStore = dao.setStarredStatement;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, (long) (enabled ? 1 : 0));
                _argIndex = 2;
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
        }
    }
}
