/*
 * Performs one conversation write as a Callable, inside a transaction on the DAO's database. The
 * constructor captures the DAO, the entity and a variant index, and call() picks the write from
 * the index. The transaction is marked successful only after the write returns, so any exception
 * rolls it back when endTransaction runs.
 */
package app.conversation.query;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.mapping.InsertAdapter;

import com.message.app.data.local.entity.ConversationEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Writes a conversation inside a transaction: variant 0 inserts it and returns the new row id,
 * the other variant hands it to the DAO's second adapter.
 */
public final class ConversationInsertCallable implements Callable {
    public final ConversationDaoImpl dao;
    public final ConversationEntity entity;
    /**
     * Variant 0 inserts through the DAO's insertionAdapter; any other value, including negatives,
     * hands the entity to threadSummaryLoader.
     */
    public final int caseIndex;

    public ConversationInsertCallable(ConversationDaoImpl dao, ConversationEntity entity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        switch (caseIndex) {
            case 0: {
                ConversationDaoImpl dao = this.dao;
                RoomDatabase _db = dao.database;
                _db.beginTransaction();
                Long _result;
                try {
                    InsertAdapter entityInsertionAdapter = dao.insertionAdapter;
                    ConversationEntity conversationEntity = this.entity;
                    // The adapter lends out a compiled statement that has to be given back. The
                    // inner finally returns it even when bind or executeInsert throws, and bind
                    // fills its placeholders from the entity.
                    SupportSQLiteStatement _stmt = entityInsertionAdapter.acquire();
                    long _tmp;
                    try {
                        entityInsertionAdapter.bind(_stmt, conversationEntity);
                        _tmp = _stmt.executeInsert();
                    } finally {
                        entityInsertionAdapter.release(_stmt);
                    }
                    _result = Long.valueOf(_tmp);
                    // This is reached only after the insert has returned, so a failure in bind or
                    // executeInsert leaves the transaction unmarked and endTransaction rolls it
                    // back.
                    _db.setTransactionSuccessful();
                } finally {
                    _db.endTransaction();
                }
                // The boxed row id from executeInsert, which SQLite reports as -1 when no row was
                // inserted.
                return _result;
            }
            default: {
                ConversationDaoImpl dao = this.dao;
                RoomDatabase _db = dao.database;
                _db.beginTransaction();
                try {
                    // Same transaction pattern, but the write is delegated and the caller gets
                    // Unit.INSTANCE rather than a row id.
                    dao.threadSummaryLoader.handle(this.entity);
                    _db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    _db.endTransaction();
                }
            }
        }
    }
}
