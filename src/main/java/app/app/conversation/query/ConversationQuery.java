/*
 * Runs one prepared SQL query against the DAO's database and turns the resulting cursor into a
 * Java value whose shape depends on kind. The value is a list of ConversationEntity rows, a single
 * ConversationEntity or null, a list of Long values from the first column, or an Integer from the
 * first column of the first row. The constructor fixes the DAO, the query and the kind, and call()
 * opens a cursor through ComposeDialogs.query, maps it, and closes the cursor in a finally block.
 * Kinds 4, 5, 6 and 8 release the query at the end of call(), while kinds 0, 1, 2, 3, 7, 9, 10 and
 * 11 keep it and release it in finalize().
 */
package app.conversation.query;

import android.database.Cursor;

import com.message.app.data.local.entity.ConversationEntity;

import db.RoomTransactions;
import sql.SqlQuery;
import ui.ComposeDialogs;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements Callable<Object> rather than a typed Callable because one class serves every kind, so
 * callers must cast the result to the shape their kind produces: List of ConversationEntity, List
 * of Long, ConversationEntity (possibly null) or Integer.
 */
public final class ConversationQuery implements Callable<Object> {

    // Selects which query shape call() runs and whether the query is released there or in finalize()
    public final int kind;
    /**
     * Only its database field is read, and it is handed to ComposeDialogs.query on every call()
     * path; the DAO is never modified here.
     */
    public final ConversationDaoImpl dao;
    /**
     * Owned by this object for release purposes. For kinds 4, 5, 6 and 8 call() releases it, so
     * running call() a second time on such an instance would query with an already released
     * object. For the other listed kinds it stays usable across repeated call() invocations until
     * finalize() runs.
     */
    public final SqlQuery query;

    /**
     * Stores the three collaborators without checking them; a null DAO or query only fails later,
     * inside call() or finalize(). The int argument becomes kind and must match one of the
     * branches in call() to get the intended result shape.
     */
    public ConversationQuery(ConversationDaoImpl conversationDaoImpl, SqlQuery sqlQuery, int i) {
        this.kind = i;
        this.dao = conversationDaoImpl;
        this.query = sqlQuery;
    }

    // Kinds whose call() does not release the query release it here
    @Override
    public void finalize() throws Throwable {
        // Each listed kind returns after its release without calling super.finalize(). This is
        // harmless as long as the class extends Object directly, because Object.finalize() does
        // nothing. The set of kinds here must stay in step with call(): a kind added to both
        // places would release twice, and a kind missing from both would never release.
        switch (kind) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            case 3:
                this.query.release();
                return;
            case 7:
                this.query.release();
                return;
            case 9:
                this.query.release();
                return;
            case 10:
                this.query.release();
                return;
            case 11:
                this.query.release();
                return;
            // Kinds 4, 5, 6 and 8 land here because their call() branch already released the query
            // in its finally block, so releasing again is not needed.
            default:
                super.finalize();
                return;
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor;
        ArrayList arrayList;
        ConversationEntity entity;
        // Kinds 0, 1, 2, 3, 6, 9 and 10 build a list of entities, 5 and 7 build one entity or
        // null, 4 and 8 build a list of Long, and everything else, including 11, returns an
        // Integer.
        switch (kind) {
            // Builds one ConversationEntity per row. The cursor is closed here, but the query is
            // left open for finalize(), so the same instance can run call() again.
            case 0:
                // The third argument is passed as false on every branch of this method.
                cursor = ComposeDialogs.query(this.dao.database, this.query, false);
                try {
                    // Column positions are looked up by name once, before the row loop, and reused
                    // for every row. The names must match the columns the SQL actually selects,
                    // and reading by index inside the loop avoids a name lookup per column per
                    // row.
                    int threadIdIndex = RoomTransactions.columnIndex(cursor, "threadId");
                    int recipientIdsIndex = RoomTransactions.columnIndex(cursor, "recipientIds");
                    int snippetIndex = RoomTransactions.columnIndex(cursor, "snippet");
                    int snippetTimestampIndex = RoomTransactions.columnIndex(cursor, "snippetTimestamp");
                    int messageCountIndex = RoomTransactions.columnIndex(cursor, "messageCount");
                    int unreadCountIndex = RoomTransactions.columnIndex(cursor, "unreadCount");
                    int isPinnedIndex = RoomTransactions.columnIndex(cursor, "isPinned");
                    int isMutedIndex = RoomTransactions.columnIndex(cursor, "isMuted");
                    int isArchivedIndex = RoomTransactions.columnIndex(cursor, "isArchived");
                    int isBlockedIndex = RoomTransactions.columnIndex(cursor, "isBlocked");
                    int isQuarantinedIndex = RoomTransactions.columnIndex(cursor, "isQuarantined");
                    int isKidBlockedIndex = RoomTransactions.columnIndex(cursor, "isKidBlocked");
                    int isMarkedUnreadIndex = RoomTransactions.columnIndex(cursor, "isMarkedUnread");
                    int isPrivateIndex = RoomTransactions.columnIndex(cursor, "isPrivate");
                    int titleIndex = RoomTransactions.columnIndex(cursor, "title");
                    int photoUriIndex = RoomTransactions.columnIndex(cursor, "photoUri");
                    int simSubscriptionIdIndex = RoomTransactions.columnIndex(cursor, "simSubscriptionId");
                    int latestCategoryIndex = RoomTransactions.columnIndex(cursor, "latestCategory");
                    int lastMessageIsSentIndex = RoomTransactions.columnIndex(cursor, "lastMessageIsSent");
                    int customRingtoneIndex = RoomTransactions.columnIndex(cursor, "customRingtone");
                    int themeIdIndex = RoomTransactions.columnIndex(cursor, "themeId");
                    int notificationDismissedTsIndex = RoomTransactions.columnIndex(cursor, "notificationDismissedTs");
                    int contactResolvedAtIndex = RoomTransactions.columnIndex(cursor, "contactResolvedAt");
                    int quarantinedAtIndex = RoomTransactions.columnIndex(cursor, "quarantinedAt");
                    // Presizes the list to the row count. An empty result gives an empty list,
                    // never null, so callers can iterate without a null check.
                    arrayList = new ArrayList(cursor.getCount());
                    // A freshly returned cursor sits before the first row, so moveToNext() both
                    // advances and tests. With three rows the loop body runs three times and stops
                    // when the fourth move returns false.
                    while (cursor.moveToNext()) {
                        // Arguments are positional and must follow the ConversationEntity
                        // constructor order. Swapping two same-typed values, such as messageCount
                        // and unreadCount, would still compile but mix fields. The nine flag
                        // columns become booleans by comparing the stored int with 0, so 1 and 2
                        // give true and 0 gives false. Only photoUri, latestCategory,
                        // customRingtone and themeId are tested with isNull and passed as Java
                        // null for SQL NULL; the other values are read directly.
                        arrayList.add(new ConversationEntity(cursor.getLong(threadIdIndex), cursor.getString(recipientIdsIndex), cursor.getString(snippetIndex), cursor.getLong(snippetTimestampIndex), cursor.getInt(messageCountIndex), cursor.getInt(unreadCountIndex), cursor.getInt(isPinnedIndex) != 0, cursor.getInt(isMutedIndex) != 0, cursor.getInt(isArchivedIndex) != 0, cursor.getInt(isBlockedIndex) != 0, cursor.getInt(isQuarantinedIndex) != 0, cursor.getInt(isKidBlockedIndex) != 0, cursor.getInt(isMarkedUnreadIndex) != 0, cursor.getInt(isPrivateIndex) != 0, cursor.getString(titleIndex), cursor.isNull(photoUriIndex) ? null : cursor.getString(photoUriIndex), cursor.getInt(simSubscriptionIdIndex), cursor.isNull(latestCategoryIndex) ? null : cursor.getString(latestCategoryIndex), cursor.getInt(lastMessageIsSentIndex) != 0, cursor.isNull(customRingtoneIndex) ? null : cursor.getString(customRingtoneIndex), cursor.isNull(themeIdIndex) ? null : cursor.getString(themeIdIndex), cursor.getLong(notificationDismissedTsIndex), cursor.getLong(contactResolvedAtIndex), cursor.getLong(quarantinedAtIndex)));
                    }
                } finally {
                    // Only the cursor is closed; the query stays alive for finalize() under this
                    // kind.
                    cursor.close();
                }
                return arrayList;
            // Maps rows exactly as kind 0 does, with the same 24 columns and the same null
            // handling, and also leaves query release to finalize(). Only the SQL supplied to the
            // constructor distinguishes the result.
            case 1:
                // Opens a new cursor on each call(), so a repeated call() sees the database as it
                // is at that moment.
                cursor = ComposeDialogs.query(this.dao.database, this.query, false);
                try {
                    int threadIdIndex = RoomTransactions.columnIndex(cursor, "threadId");
                    int recipientIdsIndex = RoomTransactions.columnIndex(cursor, "recipientIds");
                    int snippetIndex = RoomTransactions.columnIndex(cursor, "snippet");
                    int snippetTimestampIndex = RoomTransactions.columnIndex(cursor, "snippetTimestamp");
                    int messageCountIndex = RoomTransactions.columnIndex(cursor, "messageCount");
                    int unreadCountIndex = RoomTransactions.columnIndex(cursor, "unreadCount");
                    int isPinnedIndex = RoomTransactions.columnIndex(cursor, "isPinned");
                    int isMutedIndex = RoomTransactions.columnIndex(cursor, "isMuted");
                    int isArchivedIndex = RoomTransactions.columnIndex(cursor, "isArchived");
                    int isBlockedIndex = RoomTransactions.columnIndex(cursor, "isBlocked");
                    int isQuarantinedIndex = RoomTransactions.columnIndex(cursor, "isQuarantined");
                    int isKidBlockedIndex = RoomTransactions.columnIndex(cursor, "isKidBlocked");
                    int isMarkedUnreadIndex = RoomTransactions.columnIndex(cursor, "isMarkedUnread");
                    int isPrivateIndex = RoomTransactions.columnIndex(cursor, "isPrivate");
                    int titleIndex = RoomTransactions.columnIndex(cursor, "title");
                    int photoUriIndex = RoomTransactions.columnIndex(cursor, "photoUri");
                    int simSubscriptionIdIndex = RoomTransactions.columnIndex(cursor, "simSubscriptionId");
                    int latestCategoryIndex = RoomTransactions.columnIndex(cursor, "latestCategory");
                    int lastMessageIsSentIndex = RoomTransactions.columnIndex(cursor, "lastMessageIsSent");
                    int customRingtoneIndex = RoomTransactions.columnIndex(cursor, "customRingtone");
                    int themeIdIndex = RoomTransactions.columnIndex(cursor, "themeId");
                    int notificationDismissedTsIndex = RoomTransactions.columnIndex(cursor, "notificationDismissedTs");
                    int contactResolvedAtIndex = RoomTransactions.columnIndex(cursor, "contactResolvedAt");
                    int quarantinedAtIndex = RoomTransactions.columnIndex(cursor, "quarantinedAt");
                    // Capacity equals the row count; with zero rows the loop never runs and an
                    // empty list is returned.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new ConversationEntity(cursor.getLong(threadIdIndex), cursor.getString(recipientIdsIndex), cursor.getString(snippetIndex), cursor.getLong(snippetTimestampIndex), cursor.getInt(messageCountIndex), cursor.getInt(unreadCountIndex), cursor.getInt(isPinnedIndex) != 0, cursor.getInt(isMutedIndex) != 0, cursor.getInt(isArchivedIndex) != 0, cursor.getInt(isBlockedIndex) != 0, cursor.getInt(isQuarantinedIndex) != 0, cursor.getInt(isKidBlockedIndex) != 0, cursor.getInt(isMarkedUnreadIndex) != 0, cursor.getInt(isPrivateIndex) != 0, cursor.getString(titleIndex), cursor.isNull(photoUriIndex) ? null : cursor.getString(photoUriIndex), cursor.getInt(simSubscriptionIdIndex), cursor.isNull(latestCategoryIndex) ? null : cursor.getString(latestCategoryIndex), cursor.getInt(lastMessageIsSentIndex) != 0, cursor.isNull(customRingtoneIndex) ? null : cursor.getString(customRingtoneIndex), cursor.isNull(themeIdIndex) ? null : cursor.getString(themeIdIndex), cursor.getLong(notificationDismissedTsIndex), cursor.getLong(contactResolvedAtIndex), cursor.getLong(quarantinedAtIndex)));
                    }
                } finally {
                    // Closing in finally frees the cursor even if a column read throws, for
                    // example when a resolved index does not fit the row.
                    cursor.close();
                }
                return arrayList;
            // Same row mapping as kind 0, returning a list and leaving the query for finalize().
            case 2:
                cursor = ComposeDialogs.query(this.dao.database, this.query, false);
                try {
                    int threadIdIndex = RoomTransactions.columnIndex(cursor, "threadId");
                    int recipientIdsIndex = RoomTransactions.columnIndex(cursor, "recipientIds");
                    int snippetIndex = RoomTransactions.columnIndex(cursor, "snippet");
                    int snippetTimestampIndex = RoomTransactions.columnIndex(cursor, "snippetTimestamp");
                    int messageCountIndex = RoomTransactions.columnIndex(cursor, "messageCount");
                    int unreadCountIndex = RoomTransactions.columnIndex(cursor, "unreadCount");
                    int isPinnedIndex = RoomTransactions.columnIndex(cursor, "isPinned");
                    int isMutedIndex = RoomTransactions.columnIndex(cursor, "isMuted");
                    int isArchivedIndex = RoomTransactions.columnIndex(cursor, "isArchived");
                    int isBlockedIndex = RoomTransactions.columnIndex(cursor, "isBlocked");
                    int isQuarantinedIndex = RoomTransactions.columnIndex(cursor, "isQuarantined");
                    int isKidBlockedIndex = RoomTransactions.columnIndex(cursor, "isKidBlocked");
                    int isMarkedUnreadIndex = RoomTransactions.columnIndex(cursor, "isMarkedUnread");
                    int isPrivateIndex = RoomTransactions.columnIndex(cursor, "isPrivate");
                    int titleIndex = RoomTransactions.columnIndex(cursor, "title");
                    int photoUriIndex = RoomTransactions.columnIndex(cursor, "photoUri");
                    int simSubscriptionIdIndex = RoomTransactions.columnIndex(cursor, "simSubscriptionId");
                    int latestCategoryIndex = RoomTransactions.columnIndex(cursor, "latestCategory");
                    int lastMessageIsSentIndex = RoomTransactions.columnIndex(cursor, "lastMessageIsSent");
                    int customRingtoneIndex = RoomTransactions.columnIndex(cursor, "customRingtone");
                    int themeIdIndex = RoomTransactions.columnIndex(cursor, "themeId");
                    int notificationDismissedTsIndex = RoomTransactions.columnIndex(cursor, "notificationDismissedTs");
                    int contactResolvedAtIndex = RoomTransactions.columnIndex(cursor, "contactResolvedAt");
                    int quarantinedAtIndex = RoomTransactions.columnIndex(cursor, "quarantinedAt");
                    // Presized from getCount() so adding every row never grows the backing array.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new ConversationEntity(cursor.getLong(threadIdIndex), cursor.getString(recipientIdsIndex), cursor.getString(snippetIndex), cursor.getLong(snippetTimestampIndex), cursor.getInt(messageCountIndex), cursor.getInt(unreadCountIndex), cursor.getInt(isPinnedIndex) != 0, cursor.getInt(isMutedIndex) != 0, cursor.getInt(isArchivedIndex) != 0, cursor.getInt(isBlockedIndex) != 0, cursor.getInt(isQuarantinedIndex) != 0, cursor.getInt(isKidBlockedIndex) != 0, cursor.getInt(isMarkedUnreadIndex) != 0, cursor.getInt(isPrivateIndex) != 0, cursor.getString(titleIndex), cursor.isNull(photoUriIndex) ? null : cursor.getString(photoUriIndex), cursor.getInt(simSubscriptionIdIndex), cursor.isNull(latestCategoryIndex) ? null : cursor.getString(latestCategoryIndex), cursor.getInt(lastMessageIsSentIndex) != 0, cursor.isNull(customRingtoneIndex) ? null : cursor.getString(customRingtoneIndex), cursor.isNull(themeIdIndex) ? null : cursor.getString(themeIdIndex), cursor.getLong(notificationDismissedTsIndex), cursor.getLong(contactResolvedAtIndex), cursor.getLong(quarantinedAtIndex)));
                    }
                } finally {
                    cursor.close();
                }
                return arrayList;
            // Same row mapping as kind 0; the result list is in the order the SQL returns its
            // rows, since rows are appended in cursor order.
            case 3:
                cursor = ComposeDialogs.query(this.dao.database, this.query, false);
                try {
                    int threadIdIndex = RoomTransactions.columnIndex(cursor, "threadId");
                    int recipientIdsIndex = RoomTransactions.columnIndex(cursor, "recipientIds");
                    int snippetIndex = RoomTransactions.columnIndex(cursor, "snippet");
                    int snippetTimestampIndex = RoomTransactions.columnIndex(cursor, "snippetTimestamp");
                    int messageCountIndex = RoomTransactions.columnIndex(cursor, "messageCount");
                    int unreadCountIndex = RoomTransactions.columnIndex(cursor, "unreadCount");
                    int isPinnedIndex = RoomTransactions.columnIndex(cursor, "isPinned");
                    int isMutedIndex = RoomTransactions.columnIndex(cursor, "isMuted");
                    int isArchivedIndex = RoomTransactions.columnIndex(cursor, "isArchived");
                    int isBlockedIndex = RoomTransactions.columnIndex(cursor, "isBlocked");
                    int isQuarantinedIndex = RoomTransactions.columnIndex(cursor, "isQuarantined");
                    int isKidBlockedIndex = RoomTransactions.columnIndex(cursor, "isKidBlocked");
                    int isMarkedUnreadIndex = RoomTransactions.columnIndex(cursor, "isMarkedUnread");
                    int isPrivateIndex = RoomTransactions.columnIndex(cursor, "isPrivate");
                    int titleIndex = RoomTransactions.columnIndex(cursor, "title");
                    int photoUriIndex = RoomTransactions.columnIndex(cursor, "photoUri");
                    int simSubscriptionIdIndex = RoomTransactions.columnIndex(cursor, "simSubscriptionId");
                    int latestCategoryIndex = RoomTransactions.columnIndex(cursor, "latestCategory");
                    int lastMessageIsSentIndex = RoomTransactions.columnIndex(cursor, "lastMessageIsSent");
                    int customRingtoneIndex = RoomTransactions.columnIndex(cursor, "customRingtone");
                    int themeIdIndex = RoomTransactions.columnIndex(cursor, "themeId");
                    int notificationDismissedTsIndex = RoomTransactions.columnIndex(cursor, "notificationDismissedTs");
                    int contactResolvedAtIndex = RoomTransactions.columnIndex(cursor, "contactResolvedAt");
                    int quarantinedAtIndex = RoomTransactions.columnIndex(cursor, "quarantinedAt");
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new ConversationEntity(cursor.getLong(threadIdIndex), cursor.getString(recipientIdsIndex), cursor.getString(snippetIndex), cursor.getLong(snippetTimestampIndex), cursor.getInt(messageCountIndex), cursor.getInt(unreadCountIndex), cursor.getInt(isPinnedIndex) != 0, cursor.getInt(isMutedIndex) != 0, cursor.getInt(isArchivedIndex) != 0, cursor.getInt(isBlockedIndex) != 0, cursor.getInt(isQuarantinedIndex) != 0, cursor.getInt(isKidBlockedIndex) != 0, cursor.getInt(isMarkedUnreadIndex) != 0, cursor.getInt(isPrivateIndex) != 0, cursor.getString(titleIndex), cursor.isNull(photoUriIndex) ? null : cursor.getString(photoUriIndex), cursor.getInt(simSubscriptionIdIndex), cursor.isNull(latestCategoryIndex) ? null : cursor.getString(latestCategoryIndex), cursor.getInt(lastMessageIsSentIndex) != 0, cursor.isNull(customRingtoneIndex) ? null : cursor.getString(customRingtoneIndex), cursor.isNull(themeIdIndex) ? null : cursor.getString(themeIdIndex), cursor.getLong(notificationDismissedTsIndex), cursor.getLong(contactResolvedAtIndex), cursor.getLong(quarantinedAtIndex)));
                    }
                } finally {
                    // The query is not released here, so it stays valid until finalize() for this
                    // kind.
                    cursor.close();
                }
                return arrayList;
            // Reads only the first column of each row as a long and boxes it, producing a List of
            // Long. No column names are resolved, so the SQL must place the wanted value first;
            // rows whose first column is anything else still yield a long, read with getLong.
            case 4:
                cursor = ComposeDialogs.query(this.dao.database, this.query, false);
                try {
                    // An empty result yields an empty list rather than null.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Long.valueOf boxes each value so it fits the raw ArrayList. Rows are
                        // appended in cursor order, so with rows holding 7, 3 and 9 the list is
                        // [7, 3, 9].
                        arrayList.add(Long.valueOf(cursor.getLong(0)));
                    }
                } finally {
                    cursor.close();
                    // Released in the same finally block as the cursor, so it happens whether
                    // reading succeeds or throws. This kind therefore supports a single call() per
                    // instance, and finalize() leaves the query alone.
                    this.query.release();
                }
                return arrayList;
            // Returns at most one ConversationEntity, built from the first row only, and releases
            // the query at the end of call().
            case 5:
                cursor = ComposeDialogs.query(this.dao.database, this.query, false);
                try {
                    int threadIdIndex = RoomTransactions.columnIndex(cursor, "threadId");
                    int recipientIdsIndex = RoomTransactions.columnIndex(cursor, "recipientIds");
                    int snippetIndex = RoomTransactions.columnIndex(cursor, "snippet");
                    int snippetTimestampIndex = RoomTransactions.columnIndex(cursor, "snippetTimestamp");
                    int messageCountIndex = RoomTransactions.columnIndex(cursor, "messageCount");
                    int unreadCountIndex = RoomTransactions.columnIndex(cursor, "unreadCount");
                    int isPinnedIndex = RoomTransactions.columnIndex(cursor, "isPinned");
                    int isMutedIndex = RoomTransactions.columnIndex(cursor, "isMuted");
                    int isArchivedIndex = RoomTransactions.columnIndex(cursor, "isArchived");
                    int isBlockedIndex = RoomTransactions.columnIndex(cursor, "isBlocked");
                    int isQuarantinedIndex = RoomTransactions.columnIndex(cursor, "isQuarantined");
                    int isKidBlockedIndex = RoomTransactions.columnIndex(cursor, "isKidBlocked");
                    int isMarkedUnreadIndex = RoomTransactions.columnIndex(cursor, "isMarkedUnread");
                    int isPrivateIndex = RoomTransactions.columnIndex(cursor, "isPrivate");
                    int titleIndex = RoomTransactions.columnIndex(cursor, "title");
                    int photoUriIndex = RoomTransactions.columnIndex(cursor, "photoUri");
                    int simSubscriptionIdIndex = RoomTransactions.columnIndex(cursor, "simSubscriptionId");
                    int latestCategoryIndex = RoomTransactions.columnIndex(cursor, "latestCategory");
                    int lastMessageIsSentIndex = RoomTransactions.columnIndex(cursor, "lastMessageIsSent");
                    int customRingtoneIndex = RoomTransactions.columnIndex(cursor, "customRingtone");
                    int themeIdIndex = RoomTransactions.columnIndex(cursor, "themeId");
                    int notificationDismissedTsIndex = RoomTransactions.columnIndex(cursor, "notificationDismissedTs");
                    int contactResolvedAtIndex = RoomTransactions.columnIndex(cursor, "contactResolvedAt");
                    int quarantinedAtIndex = RoomTransactions.columnIndex(cursor, "quarantinedAt");
                    // moveToFirst() returns false on an empty cursor, which selects the null
                    // result. When it returns true only the first row is mapped; any later rows
                    // are ignored, so with three matching rows the result is built from whichever
                    // row the SQL ordering puts first.
                    if (cursor.moveToFirst()) {
                        // Uses the same positional mapping and null handling as the list branches,
                        // applied once.
                        entity = new ConversationEntity(cursor.getLong(threadIdIndex), cursor.getString(recipientIdsIndex), cursor.getString(snippetIndex), cursor.getLong(snippetTimestampIndex), cursor.getInt(messageCountIndex), cursor.getInt(unreadCountIndex), cursor.getInt(isPinnedIndex) != 0, cursor.getInt(isMutedIndex) != 0, cursor.getInt(isArchivedIndex) != 0, cursor.getInt(isBlockedIndex) != 0, cursor.getInt(isQuarantinedIndex) != 0, cursor.getInt(isKidBlockedIndex) != 0, cursor.getInt(isMarkedUnreadIndex) != 0, cursor.getInt(isPrivateIndex) != 0, cursor.getString(titleIndex), cursor.isNull(photoUriIndex) ? null : cursor.getString(photoUriIndex), cursor.getInt(simSubscriptionIdIndex), cursor.isNull(latestCategoryIndex) ? null : cursor.getString(latestCategoryIndex), cursor.getInt(lastMessageIsSentIndex) != 0, cursor.isNull(customRingtoneIndex) ? null : cursor.getString(customRingtoneIndex), cursor.isNull(themeIdIndex) ? null : cursor.getString(themeIdIndex), cursor.getLong(notificationDismissedTsIndex), cursor.getLong(contactResolvedAtIndex), cursor.getLong(quarantinedAtIndex));
                    } else {
                        // No row means the method returns null, so callers must handle a null
                        // ConversationEntity.
                        entity = null;
                    }
                } finally {
                    cursor.close();
                    // Releases the query after the cursor, inside finally, so neither is left open
                    // if reading fails; this instance should not run call() again afterwards.
                    this.query.release();
                }
                return entity;
            // Builds a full list of entities like kind 0, but releases the query at the end of
            // call(), so the instance is good for a single call().
            case 6:
                cursor = ComposeDialogs.query(this.dao.database, this.query, false);
                try {
                    int threadIdIndex = RoomTransactions.columnIndex(cursor, "threadId");
                    int recipientIdsIndex = RoomTransactions.columnIndex(cursor, "recipientIds");
                    int snippetIndex = RoomTransactions.columnIndex(cursor, "snippet");
                    int snippetTimestampIndex = RoomTransactions.columnIndex(cursor, "snippetTimestamp");
                    int messageCountIndex = RoomTransactions.columnIndex(cursor, "messageCount");
                    int unreadCountIndex = RoomTransactions.columnIndex(cursor, "unreadCount");
                    int isPinnedIndex = RoomTransactions.columnIndex(cursor, "isPinned");
                    int isMutedIndex = RoomTransactions.columnIndex(cursor, "isMuted");
                    int isArchivedIndex = RoomTransactions.columnIndex(cursor, "isArchived");
                    int isBlockedIndex = RoomTransactions.columnIndex(cursor, "isBlocked");
                    int isQuarantinedIndex = RoomTransactions.columnIndex(cursor, "isQuarantined");
                    int isKidBlockedIndex = RoomTransactions.columnIndex(cursor, "isKidBlocked");
                    int isMarkedUnreadIndex = RoomTransactions.columnIndex(cursor, "isMarkedUnread");
                    int isPrivateIndex = RoomTransactions.columnIndex(cursor, "isPrivate");
                    int titleIndex = RoomTransactions.columnIndex(cursor, "title");
                    int photoUriIndex = RoomTransactions.columnIndex(cursor, "photoUri");
                    int simSubscriptionIdIndex = RoomTransactions.columnIndex(cursor, "simSubscriptionId");
                    int latestCategoryIndex = RoomTransactions.columnIndex(cursor, "latestCategory");
                    int lastMessageIsSentIndex = RoomTransactions.columnIndex(cursor, "lastMessageIsSent");
                    int customRingtoneIndex = RoomTransactions.columnIndex(cursor, "customRingtone");
                    int themeIdIndex = RoomTransactions.columnIndex(cursor, "themeId");
                    int notificationDismissedTsIndex = RoomTransactions.columnIndex(cursor, "notificationDismissedTs");
                    int contactResolvedAtIndex = RoomTransactions.columnIndex(cursor, "contactResolvedAt");
                    int quarantinedAtIndex = RoomTransactions.columnIndex(cursor, "quarantinedAt");
                    // Capacity equals getCount(); zero rows returns an empty list.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Same column-to-constructor mapping as the other list branches: flags
                        // become true for any nonzero int, and the four isNull-checked text
                        // columns become Java null when empty in SQL.
                        arrayList.add(new ConversationEntity(cursor.getLong(threadIdIndex), cursor.getString(recipientIdsIndex), cursor.getString(snippetIndex), cursor.getLong(snippetTimestampIndex), cursor.getInt(messageCountIndex), cursor.getInt(unreadCountIndex), cursor.getInt(isPinnedIndex) != 0, cursor.getInt(isMutedIndex) != 0, cursor.getInt(isArchivedIndex) != 0, cursor.getInt(isBlockedIndex) != 0, cursor.getInt(isQuarantinedIndex) != 0, cursor.getInt(isKidBlockedIndex) != 0, cursor.getInt(isMarkedUnreadIndex) != 0, cursor.getInt(isPrivateIndex) != 0, cursor.getString(titleIndex), cursor.isNull(photoUriIndex) ? null : cursor.getString(photoUriIndex), cursor.getInt(simSubscriptionIdIndex), cursor.isNull(latestCategoryIndex) ? null : cursor.getString(latestCategoryIndex), cursor.getInt(lastMessageIsSentIndex) != 0, cursor.isNull(customRingtoneIndex) ? null : cursor.getString(customRingtoneIndex), cursor.isNull(themeIdIndex) ? null : cursor.getString(themeIdIndex), cursor.getLong(notificationDismissedTsIndex), cursor.getLong(contactResolvedAtIndex), cursor.getLong(quarantinedAtIndex)));
                    }
                } finally {
                    cursor.close();
                    // The release sits after the cursor close in the same finally block;
                    // finalize() does nothing for this kind because of that.
                    this.query.release();
                }
                return arrayList;
            // Returns at most one entity from the first row, like kind 5, but keeps the query for
            // finalize(), so call() can be repeated on this instance.
            case 7:
                cursor = ComposeDialogs.query(this.dao.database, this.query, false);
                try {
                    int threadIdIndex = RoomTransactions.columnIndex(cursor, "threadId");
                    int recipientIdsIndex = RoomTransactions.columnIndex(cursor, "recipientIds");
                    int snippetIndex = RoomTransactions.columnIndex(cursor, "snippet");
                    int snippetTimestampIndex = RoomTransactions.columnIndex(cursor, "snippetTimestamp");
                    int messageCountIndex = RoomTransactions.columnIndex(cursor, "messageCount");
                    int unreadCountIndex = RoomTransactions.columnIndex(cursor, "unreadCount");
                    int isPinnedIndex = RoomTransactions.columnIndex(cursor, "isPinned");
                    int isMutedIndex = RoomTransactions.columnIndex(cursor, "isMuted");
                    int isArchivedIndex = RoomTransactions.columnIndex(cursor, "isArchived");
                    int isBlockedIndex = RoomTransactions.columnIndex(cursor, "isBlocked");
                    int isQuarantinedIndex = RoomTransactions.columnIndex(cursor, "isQuarantined");
                    int isKidBlockedIndex = RoomTransactions.columnIndex(cursor, "isKidBlocked");
                    int isMarkedUnreadIndex = RoomTransactions.columnIndex(cursor, "isMarkedUnread");
                    int isPrivateIndex = RoomTransactions.columnIndex(cursor, "isPrivate");
                    int titleIndex = RoomTransactions.columnIndex(cursor, "title");
                    int photoUriIndex = RoomTransactions.columnIndex(cursor, "photoUri");
                    int simSubscriptionIdIndex = RoomTransactions.columnIndex(cursor, "simSubscriptionId");
                    int latestCategoryIndex = RoomTransactions.columnIndex(cursor, "latestCategory");
                    int lastMessageIsSentIndex = RoomTransactions.columnIndex(cursor, "lastMessageIsSent");
                    int customRingtoneIndex = RoomTransactions.columnIndex(cursor, "customRingtone");
                    int themeIdIndex = RoomTransactions.columnIndex(cursor, "themeId");
                    int notificationDismissedTsIndex = RoomTransactions.columnIndex(cursor, "notificationDismissedTs");
                    int contactResolvedAtIndex = RoomTransactions.columnIndex(cursor, "contactResolvedAt");
                    int quarantinedAtIndex = RoomTransactions.columnIndex(cursor, "quarantinedAt");
                    // Set to null before the row check so the empty-cursor case returns null
                    // without an else branch.
                    entity = null;
                    // Only the first row is mapped; with no rows the earlier null stands and is
                    // returned.
                    if (cursor.moveToFirst()) {
                        entity = new ConversationEntity(cursor.getLong(threadIdIndex), cursor.getString(recipientIdsIndex), cursor.getString(snippetIndex), cursor.getLong(snippetTimestampIndex), cursor.getInt(messageCountIndex), cursor.getInt(unreadCountIndex), cursor.getInt(isPinnedIndex) != 0, cursor.getInt(isMutedIndex) != 0, cursor.getInt(isArchivedIndex) != 0, cursor.getInt(isBlockedIndex) != 0, cursor.getInt(isQuarantinedIndex) != 0, cursor.getInt(isKidBlockedIndex) != 0, cursor.getInt(isMarkedUnreadIndex) != 0, cursor.getInt(isPrivateIndex) != 0, cursor.getString(titleIndex), cursor.isNull(photoUriIndex) ? null : cursor.getString(photoUriIndex), cursor.getInt(simSubscriptionIdIndex), cursor.isNull(latestCategoryIndex) ? null : cursor.getString(latestCategoryIndex), cursor.getInt(lastMessageIsSentIndex) != 0, cursor.isNull(customRingtoneIndex) ? null : cursor.getString(customRingtoneIndex), cursor.isNull(themeIdIndex) ? null : cursor.getString(themeIdIndex), cursor.getLong(notificationDismissedTsIndex), cursor.getLong(contactResolvedAtIndex), cursor.getLong(quarantinedAtIndex));
                    }
                } finally {
                    // The query is not released here; finalize() does it for this kind.
                    cursor.close();
                }
                return entity;
            // Produces a List of Long from column 0 like kind 4 and likewise releases the query at
            // the end of call().
            case 8:
                cursor = ComposeDialogs.query(this.dao.database, this.query, false);
                try {
                    // An empty cursor gives an empty list; the result is never null.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Every row contributes exactly one element, so duplicate values in the
                        // first column appear as duplicate entries in the list.
                        arrayList.add(Long.valueOf(cursor.getLong(0)));
                    }
                } finally {
                    cursor.close();
                    // Release happens even if reading throws, which is why finalize() skips this
                    // kind.
                    this.query.release();
                }
                return arrayList;
            // Same entity-list mapping as kind 0, with the query kept for finalize() so the
            // callable can run again.
            case 9:
                cursor = ComposeDialogs.query(this.dao.database, this.query, false);
                try {
                    int threadIdIndex = RoomTransactions.columnIndex(cursor, "threadId");
                    int recipientIdsIndex = RoomTransactions.columnIndex(cursor, "recipientIds");
                    int snippetIndex = RoomTransactions.columnIndex(cursor, "snippet");
                    int snippetTimestampIndex = RoomTransactions.columnIndex(cursor, "snippetTimestamp");
                    int messageCountIndex = RoomTransactions.columnIndex(cursor, "messageCount");
                    int unreadCountIndex = RoomTransactions.columnIndex(cursor, "unreadCount");
                    int isPinnedIndex = RoomTransactions.columnIndex(cursor, "isPinned");
                    int isMutedIndex = RoomTransactions.columnIndex(cursor, "isMuted");
                    int isArchivedIndex = RoomTransactions.columnIndex(cursor, "isArchived");
                    int isBlockedIndex = RoomTransactions.columnIndex(cursor, "isBlocked");
                    int isQuarantinedIndex = RoomTransactions.columnIndex(cursor, "isQuarantined");
                    int isKidBlockedIndex = RoomTransactions.columnIndex(cursor, "isKidBlocked");
                    int isMarkedUnreadIndex = RoomTransactions.columnIndex(cursor, "isMarkedUnread");
                    int isPrivateIndex = RoomTransactions.columnIndex(cursor, "isPrivate");
                    int titleIndex = RoomTransactions.columnIndex(cursor, "title");
                    int photoUriIndex = RoomTransactions.columnIndex(cursor, "photoUri");
                    int simSubscriptionIdIndex = RoomTransactions.columnIndex(cursor, "simSubscriptionId");
                    int latestCategoryIndex = RoomTransactions.columnIndex(cursor, "latestCategory");
                    int lastMessageIsSentIndex = RoomTransactions.columnIndex(cursor, "lastMessageIsSent");
                    int customRingtoneIndex = RoomTransactions.columnIndex(cursor, "customRingtone");
                    int themeIdIndex = RoomTransactions.columnIndex(cursor, "themeId");
                    int notificationDismissedTsIndex = RoomTransactions.columnIndex(cursor, "notificationDismissedTs");
                    int contactResolvedAtIndex = RoomTransactions.columnIndex(cursor, "contactResolvedAt");
                    int quarantinedAtIndex = RoomTransactions.columnIndex(cursor, "quarantinedAt");
                    // Presized to the row count; zero rows give an empty list.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new ConversationEntity(cursor.getLong(threadIdIndex), cursor.getString(recipientIdsIndex), cursor.getString(snippetIndex), cursor.getLong(snippetTimestampIndex), cursor.getInt(messageCountIndex), cursor.getInt(unreadCountIndex), cursor.getInt(isPinnedIndex) != 0, cursor.getInt(isMutedIndex) != 0, cursor.getInt(isArchivedIndex) != 0, cursor.getInt(isBlockedIndex) != 0, cursor.getInt(isQuarantinedIndex) != 0, cursor.getInt(isKidBlockedIndex) != 0, cursor.getInt(isMarkedUnreadIndex) != 0, cursor.getInt(isPrivateIndex) != 0, cursor.getString(titleIndex), cursor.isNull(photoUriIndex) ? null : cursor.getString(photoUriIndex), cursor.getInt(simSubscriptionIdIndex), cursor.isNull(latestCategoryIndex) ? null : cursor.getString(latestCategoryIndex), cursor.getInt(lastMessageIsSentIndex) != 0, cursor.isNull(customRingtoneIndex) ? null : cursor.getString(customRingtoneIndex), cursor.isNull(themeIdIndex) ? null : cursor.getString(themeIdIndex), cursor.getLong(notificationDismissedTsIndex), cursor.getLong(contactResolvedAtIndex), cursor.getLong(quarantinedAtIndex)));
                    }
                } finally {
                    // Only the cursor is closed; the query remains open until finalize().
                    cursor.close();
                }
                return arrayList;
            // Same entity-list mapping as kind 0, with the query kept for finalize().
            case 10:
                cursor = ComposeDialogs.query(this.dao.database, this.query, false);
                try {
                    int threadIdIndex = RoomTransactions.columnIndex(cursor, "threadId");
                    int recipientIdsIndex = RoomTransactions.columnIndex(cursor, "recipientIds");
                    int snippetIndex = RoomTransactions.columnIndex(cursor, "snippet");
                    int snippetTimestampIndex = RoomTransactions.columnIndex(cursor, "snippetTimestamp");
                    int messageCountIndex = RoomTransactions.columnIndex(cursor, "messageCount");
                    int unreadCountIndex = RoomTransactions.columnIndex(cursor, "unreadCount");
                    int isPinnedIndex = RoomTransactions.columnIndex(cursor, "isPinned");
                    int isMutedIndex = RoomTransactions.columnIndex(cursor, "isMuted");
                    int isArchivedIndex = RoomTransactions.columnIndex(cursor, "isArchived");
                    int isBlockedIndex = RoomTransactions.columnIndex(cursor, "isBlocked");
                    int isQuarantinedIndex = RoomTransactions.columnIndex(cursor, "isQuarantined");
                    int isKidBlockedIndex = RoomTransactions.columnIndex(cursor, "isKidBlocked");
                    int isMarkedUnreadIndex = RoomTransactions.columnIndex(cursor, "isMarkedUnread");
                    int isPrivateIndex = RoomTransactions.columnIndex(cursor, "isPrivate");
                    int titleIndex = RoomTransactions.columnIndex(cursor, "title");
                    int photoUriIndex = RoomTransactions.columnIndex(cursor, "photoUri");
                    int simSubscriptionIdIndex = RoomTransactions.columnIndex(cursor, "simSubscriptionId");
                    int latestCategoryIndex = RoomTransactions.columnIndex(cursor, "latestCategory");
                    int lastMessageIsSentIndex = RoomTransactions.columnIndex(cursor, "lastMessageIsSent");
                    int customRingtoneIndex = RoomTransactions.columnIndex(cursor, "customRingtone");
                    int themeIdIndex = RoomTransactions.columnIndex(cursor, "themeId");
                    int notificationDismissedTsIndex = RoomTransactions.columnIndex(cursor, "notificationDismissedTs");
                    int contactResolvedAtIndex = RoomTransactions.columnIndex(cursor, "contactResolvedAt");
                    int quarantinedAtIndex = RoomTransactions.columnIndex(cursor, "quarantinedAt");
                    // The list length equals the number of rows the cursor reports, and with no
                    // rows the loop is skipped.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new ConversationEntity(cursor.getLong(threadIdIndex), cursor.getString(recipientIdsIndex), cursor.getString(snippetIndex), cursor.getLong(snippetTimestampIndex), cursor.getInt(messageCountIndex), cursor.getInt(unreadCountIndex), cursor.getInt(isPinnedIndex) != 0, cursor.getInt(isMutedIndex) != 0, cursor.getInt(isArchivedIndex) != 0, cursor.getInt(isBlockedIndex) != 0, cursor.getInt(isQuarantinedIndex) != 0, cursor.getInt(isKidBlockedIndex) != 0, cursor.getInt(isMarkedUnreadIndex) != 0, cursor.getInt(isPrivateIndex) != 0, cursor.getString(titleIndex), cursor.isNull(photoUriIndex) ? null : cursor.getString(photoUriIndex), cursor.getInt(simSubscriptionIdIndex), cursor.isNull(latestCategoryIndex) ? null : cursor.getString(latestCategoryIndex), cursor.getInt(lastMessageIsSentIndex) != 0, cursor.isNull(customRingtoneIndex) ? null : cursor.getString(customRingtoneIndex), cursor.isNull(themeIdIndex) ? null : cursor.getString(themeIdIndex), cursor.getLong(notificationDismissedTsIndex), cursor.getLong(contactResolvedAtIndex), cursor.getLong(quarantinedAtIndex)));
                    }
                } finally {
                    // Cursor closed in finally; the query stays for finalize() under this kind.
                    cursor.close();
                }
                return arrayList;
            // Reached by kind 11 and by any kind with no case of its own. Reads a single int from
            // the first column of the first row and boxes it as an Integer.
            default:
                // Opens a new cursor for every call(), so repeated calls see current data; the
                // query is not released here.
                cursor = ComposeDialogs.query(this.dao.database, this.query, false);
                try {
                    // When the first row holds 5 the result is Integer 5; when the cursor is empty
                    // moveToFirst() fails and the result is Integer 0, so "no rows" and a stored 0
                    // both come back as 0. Rows after the first are ignored.
                    return Integer.valueOf(cursor.moveToFirst() ? cursor.getInt(0) : 0);
                } finally {
                    // The cursor is closed after the return value is computed, because finally
                    // runs before the method actually returns. The query is left for finalize(),
                    // which releases it for kind 11.
                    cursor.close();
                }
        }
    }

}
