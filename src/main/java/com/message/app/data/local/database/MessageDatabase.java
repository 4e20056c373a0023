package com.message.app.data.local.database;

import dao.AttachmentDao;
import dao.ContactDao;
import app.conversation.query.ConversationDao;
import dao.FilterDao;
import app.conversation.query.KidAllowlistDao;
import dao.LabelDao;
import app.conversation.query.LinkPreviewDao;
import app.conversation.query.MessageDao;
import app.conversation.query.ScheduledMessageDao;

import database.MessageDatabaseCompanion;
import app.database.SchemaMigration;

import app.room.DatabaseHandle;

/**
 * Abstract database handle. Each abstract accessor hands out one DAO, and the migration constants
 * cover every schema step from version 2 to 18.
 */
public abstract class MessageDatabase extends DatabaseHandle {
    /**
     * The steps are declared out of version order. The third argument runs 0 to 15 in declaration
     * order, not by version. Together the steps link versions 2 through 18 with no gap.
     */
    public static final SchemaMigration migration10To11 = new SchemaMigration(10, 11, 0);
    public static final SchemaMigration migration11To12 = new SchemaMigration(11, 12, 1);
    public static final SchemaMigration migration12To13 = new SchemaMigration(12, 13, 2);
    public static final SchemaMigration migration13To14 = new SchemaMigration(13, 14, 3);
    public static final SchemaMigration migration14To15 = new SchemaMigration(14, 15, 4);
    public static final SchemaMigration migration15To16 = new SchemaMigration(15, 16, 5);
    public static final SchemaMigration migration16To17 = new SchemaMigration(16, 17, 6);
    public static final SchemaMigration migration17To18 = new SchemaMigration(17, 18, 7);
    public static final SchemaMigration migration2To3 = new SchemaMigration(2, 3, 8);
    public static final SchemaMigration migration3To4 = new SchemaMigration(3, 4, 9);
    public static final SchemaMigration migration4To5 = new SchemaMigration(4, 5, 10);
    public static final SchemaMigration migration5To6 = new SchemaMigration(5, 6, 11);
    public static final SchemaMigration migration6To7 = new SchemaMigration(6, 7, 12);
    public static final SchemaMigration migration7To8 = new SchemaMigration(7, 8, 13);
    public static final SchemaMigration migration8To9 = new SchemaMigration(8, 9, 14);
    public static final SchemaMigration migration9To10 = new SchemaMigration(9, 10, 15);
    
    public static final MessageDatabaseCompanion Companion = new MessageDatabaseCompanion();
    
    public abstract ConversationDao conversationDao();
    public abstract MessageDao messageDao();
    public abstract AttachmentDao attachmentDao();
    public abstract ContactDao contactDao();
    public abstract FilterDao filterDao();
    /**
     * Accessor names differ from their types: scheduleDao returns ScheduledMessageDao and
     * pendingDao returns LinkPreviewDao.
     */
    public abstract ScheduledMessageDao scheduleDao();
    public abstract LinkPreviewDao pendingDao();
    public abstract KidAllowlistDao kidAllowlistDao();
    public abstract LabelDao labelDao();
}
