/*
 * Message data access built on one MessageDatabase_Impl. The constructor prepares the reusable
 * statements up front, each a MessageSqlStatement or MessageStatement whose number selects its
 * SQL. It also builds an upsert helper from an insertion adapter and an update adapter. The
 * callables in this package read these fields, take a statement, bind it and run it. The two query
 * methods build a one-off statement from SQL text, bind its arguments, wrap it in a
 * MessageQueryCallable and pass it to t2.t_2.A with a new CancellationSignal. insertMessage
 * instead passes an InsertCallable to t2.t_2.B, which takes no signal.
 */
package app.conversation.query;

import android.os.CancellationSignal;

import app.conversation.StaleSmsSweepContinuation;
import app.data.mapping.EntityInsertionAdapter;
import app.data.mapping.EntityUpdateAdapter;

import com.message.app.data.local.database.MessageDatabase_Impl;
import com.message.app.data.local.entity.MessageEntity;

import java.util.TreeMap;

public final class MessageDao2 implements MessageDao {
    public final MessageDatabase_Impl database;

    public final MessageSqlStatement updateOneStatement;
    public final MessageSqlStatement updateTwoStatement;
    public final MessageSqlStatement updateThreeStatement;
    public final MessageSqlStatement updateFourStatement;
    public final MessageSqlStatement updateFiveStatement;
    /**
     * These are MessageStatement kinds 0 to 3. Mark failed sets status 4 only for a row still in
     * status 1, set starred binds isStarred then id, set reactions binds reactions then id, and
     * delete removes one row by id.
     */
    public final MessageStatement markFailedStatement;
    public final MessageStatement setStarredStatement;
    public final MessageStatement setReactionsStatement;
    public final MessageStatement deleteStatement;
    public final MessageSqlStatement deleteByThreadStatement;
    public final MessageSqlStatement deleteScheduledStatement;
    public final MessageSqlStatement scheduledStatusStatement;
    public final MessageSqlStatement scheduledTimeStatement;
    public final MessageSqlStatement scheduledBodyStatement;

    public final B2.h_2 upsertHelper;

    public MessageDao2(MessageDatabase_Impl database) {
        this.database = database;

        this.updateOneStatement = new MessageSqlStatement(database, 25);
        this.updateTwoStatement = new MessageSqlStatement(database, 26);
        this.updateThreeStatement = new MessageSqlStatement(database, 27);
        this.updateFourStatement = new MessageSqlStatement(database, 28);
        this.updateFiveStatement = new MessageSqlStatement(database, 29);
        this.markFailedStatement = new MessageStatement(database, 0);
        this.setStarredStatement = new MessageStatement(database, 1);
        this.setReactionsStatement = new MessageStatement(database, 2);
        this.deleteStatement = new MessageStatement(database, 3);
        this.deleteByThreadStatement = new MessageSqlStatement(database, 20);
        this.deleteScheduledStatement = new MessageSqlStatement(database, 21);
        this.scheduledStatusStatement = new MessageSqlStatement(database, 22);
        this.scheduledTimeStatement = new MessageSqlStatement(database, 23);
        this.scheduledBodyStatement = new MessageSqlStatement(database, 24);

        // Insert and update adapters are combined so that a caller can try one path per entity and
        // use the other on a constraint error, as BatchDeleteCallable kind 0 does.
        EntityInsertionAdapter insertAdapter = new EntityInsertionAdapter(database, 15);
        
        EntityUpdateAdapter updateAdapter = new EntityUpdateAdapter(database, 4);
        
        B2.h_2 upsertAdapter = new B2.h_2(insertAdapter, updateAdapter);
        
        this.upsertHelper = upsertAdapter;
    }

    public Object getMessageById(long id, B3.c_2 cont) {
        TreeMap regis = app.room.A_2.l;
        
        // The first argument matches the number of ? placeholders in the SQL: 1 here, 2 in
        // getMessagesBeforeTimestamp.
        app.room.A_2 stmt = L3.a_2.o(1, "SELECT * FROM messages WHERE id = ?");
        stmt.bindLong(1, id);
        
        CancellationSignal signal = new CancellationSignal();
        
        MessageQueryCallable callable = new MessageQueryCallable(this, stmt, 2);
        
        return t2.t_2.A(this.database, signal, callable, cont);
    }

    public Object getMessagesBeforeTimestamp(boolean isMultipart, long timestamp, StaleSmsSweepContinuation cont) {
        TreeMap regis = app.room.A_2.l;
        
        app.room.A_2 stmt = L3.a_2.o(2, 
            "SELECT * FROM messages WHERE status = 1 AND type = 1 AND isMms = ? AND timestamp < ?");
        // isMms is compared as 1 or 0, so true binds 1. With timestamp 1000, the query returns
        // status-1, type-1 rows with that isMms value and a timestamp strictly below 1000.
        stmt.bindLong(1, (long) (isMultipart ? 1 : 0));
        stmt.bindLong(2, timestamp);
        
        CancellationSignal signal = new CancellationSignal();
        
        MessageQueryCallable callable = new MessageQueryCallable(this, stmt, 4);
        
        return t2.t_2.A(this.database, signal, callable, cont);
    }

    public Object insertMessage(MessageEntity message, B3.c_2 cont) {
        InsertCallable callable = new InsertCallable(9, this, message);
        return t2.t_2.B(this.database, callable, cont);
    }
}
