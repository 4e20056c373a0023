/*
 * Executes one parameterless shared statement inside a transaction and returns Unit.INSTANCE.
 * Every branch keeps the same order: acquire the statement from its SharedSQLiteStatement holder,
 * begin the transaction, run executeUpdateDelete, mark success, end the transaction, and finally
 * release the statement. Each branch casts the untyped owner, so its runtime class has to agree
 * with caseIndex.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.mapping.KidAllowlistRepository;

import com.message.app.data.local.database.MessageDatabase_Impl;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs a statement without arguments; the owner is a {@link ConversationDaoImpl} for variants 0 and 1
 * and a {@link KidAllowlistRepository} otherwise.
 */
public final class DeleteStatementCallable implements Callable {
    public final int caseIndex;
    /**
     * The owner is cast inside each branch. A mismatch, such as a ConversationDaoImpl with
     * caseIndex 2, fails with ClassCastException when call() runs, not at construction.
     */
    public final Object owner;

    public DeleteStatementCallable(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (caseIndex) {
            case 0: {
                ConversationDaoImpl dao = (ConversationDaoImpl) this.owner;
                RoomDatabase _db = dao.database;
                SharedSQLiteStatement _stmtStore = dao.pinUpdater;
                // The statement is acquired before the transaction begins, so the outer finally
                // can release it even if beginTransaction throws.
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
                try {
                    _db.beginTransaction();
                    try {
                        // No arguments are bound here and the affected row count is discarded.
                        _stmt.executeUpdateDelete();
                        _db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        _db.endTransaction();
                    }
                } finally {
                    // Release hands the statement back to its holder. Without it, the holder
                    // treats its cached statement as still taken and compiles a new one on each
                    // later acquire.
                    _stmtStore.release(_stmt);
                }
            }
            case 1: {
                ConversationDaoImpl dao = (ConversationDaoImpl) this.owner;
                RoomDatabase _db = dao.database;
                // Same sequence as case 0, using titleUpdater as the holder.
                SharedSQLiteStatement _stmtStore = dao.titleUpdater;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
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
                KidAllowlistRepository repo = (KidAllowlistRepository) this.owner;
                // Because of this cast, the SQL comes from MessageSqlStatement.createQuery for
                // whatever variant the repository built it with.
                SharedSQLiteStatement _stmtStore = (MessageSqlStatement) repo.statement;
                RoomDatabase _db = (MessageDatabase_Impl) repo.database;
                SupportSQLiteStatement _stmt = _stmtStore.acquire();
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
