/*
 * Tests the Room database built by AppModule.provideDatabase, once through the repositories and
 * once through a schema migration. The first test seeds rows with the DAOs, then pins, marks read,
 * stars, trashes and finally deletes through the repositories, reading results back through their
 * flows and getters. The second test writes a current-schema file and rewrites its tables by hand
 * into the version 16 layout. It then sets the file's user version to 16 and reopens the file
 * through provideDatabase, so the migration runs on real rows. Each test closes the instance it
 * opened.
 */
package com.message.app.data.local

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.message.app.MessageApp
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.MessageEntity
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.data.repository.MessageRepositoryImpl
import com.message.app.di.AppModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Shared seed row: thread 1 with two recipient ids stored as one comma-separated string, and
     * one unread message, so markRead has a count to clear.
     */
    private fun conversation() = ConversationEntity(
        threadId = 1, recipientIds = "5551,5552", snippet = "hi", snippetTimestamp = 10,
        messageCount = 1, unreadCount = 1
    )

    @Test
    fun conversationsAndMessagesThroughRepositories() = runBlocking {
        val db = AppModule.provideDatabase(context)
        val conversations = ConversationRepositoryImpl(
            context, db.conversationDao(), db.messageDao(), db.draftDao(), db.scheduledMessageDao(), Dispatchers.IO
        )
        val messages = MessageRepositoryImpl(db.messageDao(), Dispatchers.IO)
        db.conversationDao().upsert(conversation())
        db.messageDao().upsert(
            MessageEntity(id = 7, threadId = 1, address = "5551", body = "hi", timestamp = 10, type = 1,
                status = 0, isRead = false, subscriptionId = -1)
        )
        // The stored "5551,5552" comes back from the repository parsed into two longs, in their
        // stored order.
        assertEquals(listOf(5551L, 5552L), conversations.getConversation(1)!!.recipientIds)

        conversations.pin(1, true)
        conversations.markRead(1)
        // single() also checks that the seeded thread is the only conversation listed.
        val listed = conversations.observeConversations().first().single()
        assertTrue(listed.isPinned)
        assertEquals(0, listed.unreadCount)

        messages.star(7, true)
        assertTrue(messages.getMessage(7)!!.isStarred)
        // Deleting a message only moves it to the trash: it leaves the thread's message flow but
        // getDeletedMessages still returns it.
        messages.delete(7)
        assertTrue(messages.observeMessages(1).first().isEmpty())
        assertEquals(listOf(7L), messages.getDeletedMessages().map { it.id })

        // Deleting the conversation also removes its messages, the trashed one included, so
        // getMessage(7) then returns null.
        conversations.delete(1)
        assertNull(conversations.getConversation(1))
        assertNull(messages.getMessage(7))
        db.close()
    }

    @Test
    fun version16DatabaseMigratesAndKeepsRows() = runBlocking {
        // MessageApp's shortcut jobs open the app's own instance at start: let that open finish first,
        // or it could find the version-16 file below and migrate it alongside the instance under test.
        ApplicationProvider.getApplicationContext<MessageApp>().conversationShortcutHelper.get().repository.getActiveConversations()
        // Build the current schema, then take it back to version 16 (no contactResolvedAt; messages
        // keyed by id alone).
        AppModule.provideDatabase(context).apply {
            // This single conversation row is the data that the downgrade copies and that the
            // migration must keep.
            conversationDao().upsert(conversation())
            close()
        }
        // The raw handle below opens this file directly, so it must be the file provideDatabase
        // wrote.
        val file = context.getDatabasePath("message-encrypted.db")
        // Flags 0 open the file read-write through plain SQLite, outside Room, so its tables can
        // be rebuilt freely.
        android.database.sqlite.SQLiteDatabase.openDatabase(file.path, null, 0).apply {
            // The column list names every conversation column except contactResolvedAt, so the
            // rebuilt table has the version 16 shape.
            execSQL("CREATE TABLE c16 AS SELECT threadId, recipientIds, snippet, snippetTimestamp, messageCount, unreadCount, isPinned, isMuted, isArchived, isBlocked, isQuarantined, isKidBlocked, isMarkedUnread, isPrivate, title, photoUri, simSubscriptionId, latestCategory, lastMessageIsSent, customRingtone, themeId, notificationDismissedTs, quarantinedAt FROM conversations")
            execSQL("DROP TABLE conversations")
            // The NOT NULL columns and the single threadId primary key give the migration the
            // version 16 declaration to start from.
            execSQL("CREATE TABLE conversations (threadId INTEGER NOT NULL, recipientIds TEXT NOT NULL, snippet TEXT NOT NULL, snippetTimestamp INTEGER NOT NULL, messageCount INTEGER NOT NULL, unreadCount INTEGER NOT NULL, isPinned INTEGER NOT NULL, isMuted INTEGER NOT NULL, isArchived INTEGER NOT NULL, isBlocked INTEGER NOT NULL, isQuarantined INTEGER NOT NULL, isKidBlocked INTEGER NOT NULL, isMarkedUnread INTEGER NOT NULL, isPrivate INTEGER NOT NULL, title TEXT NOT NULL, photoUri TEXT, simSubscriptionId INTEGER NOT NULL, latestCategory TEXT, lastMessageIsSent INTEGER NOT NULL, customRingtone TEXT, themeId TEXT, notificationDismissedTs INTEGER NOT NULL, quarantinedAt INTEGER NOT NULL, PRIMARY KEY(threadId))")
            // SELECT * works because c16 holds the same columns in the same order as this table.
            execSQL("INSERT INTO conversations SELECT * FROM c16")
            execSQL("DROP TABLE c16")
            // The messages table is dropped with its rows and rebuilt with id alone as its primary
            // key; one row is then written by hand.
            execSQL("DROP TABLE messages")
            execSQL("CREATE TABLE messages (id INTEGER NOT NULL, threadId INTEGER NOT NULL, address TEXT NOT NULL, body TEXT NOT NULL, timestamp INTEGER NOT NULL, type INTEGER NOT NULL, status INTEGER NOT NULL, isRead INTEGER NOT NULL, isMms INTEGER NOT NULL, isStarred INTEGER NOT NULL, contentType TEXT, subscriptionId INTEGER NOT NULL, reactions TEXT, category TEXT, isDeleted INTEGER NOT NULL, deletedTimestamp INTEGER, quotedMessageId INTEGER, isReactionEvent INTEGER NOT NULL, PRIMARY KEY(id))")
            // Values follow the column order above: id 5 in thread 1, body "hi", and isMms 0, so
            // this is the SMS that must survive.
            execSQL("INSERT INTO messages VALUES (5, 1, '5551', 'hi', 10, 0, 0, 1, 0, 0, NULL, -1, NULL, NULL, 0, NULL, NULL, 0)")
            // Setting the file's user version to 16 makes the next open through Room treat the
            // file as version 16 and run the migrations from there.
            version = 16
            close()
        }

        val db = AppModule.provideDatabase(context)
        val migrated = db.conversationDao().getConversation(1)!!
        assertEquals("hi", migrated.snippet)
        // contactResolvedAt did not exist in version 16; the migrated row holds 0 for it.
        assertEquals(0L, migrated.contactResolvedAt)
        // The SMS keeps its row, and an MMS with the same provider id now has its own.
        db.messageDao().upsert(MessageEntity(id = 5, threadId = 1, address = "5552", body = "pic", timestamp = 20, type = 0,
            status = 0, isRead = true, isMms = true, subscriptionId = -1))
        // The second argument of getById picks the kind of row: false asks for the SMS, which must
        // still read "hi" after the MMS upsert.
        assertEquals("hi", db.messageDao().getById(5, false)!!.body)
        // Both rows now appear for thread 1, the SMS first, so the MMS upsert added a row instead
        // of replacing one.
        assertEquals(listOf("hi", "pic"), db.messageDao().observeMessages(1).first().map { it.body })
        db.close()
    }
}
