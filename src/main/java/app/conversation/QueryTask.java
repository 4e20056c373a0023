/*
 * Deferred task whose work depends on kind. Kind 0 treats the receiver as a LinkPreviewRepository2
 * and builds a one-parameter query for one thread's messages. The query skips deleted and reaction
 * rows and orders newest first, with id breaking ties. It wraps that query, the dao's database and
 * the messages table name in a MessagePagingSource. Any other kind passes the boxed thread id to
 * the receiver as a Function1 and returns Unit.
 */
package app.conversation;

import J3.Function0;
import J3.Function1;

import app.conversation.query.MessageDao2;
import app.conversation.query.MessagePagingSource;
import app.ui.compose.ComposeHelpersKt;

import com.message.app.data.local.database.MessageDatabase_Impl;

import app.room.RoomSQLiteQuery;

import java.util.TreeMap;

import v3.Unit;

public final class QueryTask implements Function0 {
    public final int kind;
    public final Object receiver;
    public final long threadId;

    public QueryTask(Object receiver, int kind, long threadId) {
        this.kind = kind;
        this.receiver = receiver;
        this.threadId = threadId;
    }

    @Override
    public final Object invoke() {
        Object receiver = this.receiver;
        long threadId = this.threadId;
        switch (this.kind) {
            case 0: {
                MessageDao2 query = (MessageDao2) ((LinkPreviewRepository2) receiver).dao;
                TreeMap pool = RoomSQLiteQuery.l;
                RoomSQLiteQuery sqlite = ComposeHelpersKt.acquireQuery(
                        1,
                        "SELECT * FROM messages WHERE threadId = ? AND isDeleted = 0 AND isReactionEvent = 0 ORDER BY timestamp DESC, id DESC"
                );
                // Binds threadId to the single placeholder, at index 1 because SQLite parameters
                // are numbered from 1.
                sqlite.bindLong(1, threadId);
                String[] tables = {"messages"};
                MessageDatabase_Impl database = query.database;
                return new MessagePagingSource(
                        sqlite,
                        database,
                        tables
                );
            }
            default: {
                Long id = threadId;
                ((Function1) receiver).invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
