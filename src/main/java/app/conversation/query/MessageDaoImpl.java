/*
 * Creates, in its constructor, the insert adapter and the seven shared statements that the
 * scheduled-message callables reach through its public fields. All of them are built once against
 * one database, so every callable built on this instance reuses the same statement holders.
 */
package app.conversation.query;

import com.message.app.data.local.database.MessageDatabase_Impl;

import app.data.mapping.InsertAdapter;

/**
 * Holds the database and the statements used by the scheduled-message callables.
 */
public final class MessageDaoImpl implements ScheduledMessageDao {
    /**
     * The callables also open their transactions and queries on this database, so the statements
     * and the transactions target the same database.
     */
    public final MessageDatabase_Impl database;
    public final InsertAdapter insertAdapter;
    public final MessageStatement deleteByIdStatement;
    public final MessageStatement deleteStatement;
    public final MessageStatement markUnreadStatement;
    public final MessageStatement updateCountStatement;
    public final MessageStatement updateMutedStatement;
    public final MessageStatement updateSnippetStatement;
    public final MessageStatement updateStatusStatement;

    public MessageDaoImpl(MessageDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database, 16);
        // The integer passed to each MessageStatement selects that statement's behaviour. The
        // field name is the only link between a callable's branch and that choice, so changing an
        // index here changes what those callables run.
        this.deleteStatement = new MessageStatement(database, 4);
        this.updateSnippetStatement = new MessageStatement(database, 5);
        this.updateCountStatement = new MessageStatement(database, 6);
        this.markUnreadStatement = new MessageStatement(database, 7);
        this.deleteByIdStatement = new MessageStatement(database, 8);
        this.updateStatusStatement = new MessageStatement(database, 9);
        this.updateMutedStatement = new MessageStatement(database, 10);
    }
}
