/*
 * Declares the Room database at schema version 19 over ten entity classes, with an abstract
 * accessor for each DAO that Room's generated subclass implements. Schema export is turned off, so
 * no schema file is written at build time. The migration steps are public static constants,
 * created once when the class is initialized and shared by every database instance, for whatever
 * code builds the database to register.
 */
package com.message.app.data.local.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.message.app.data.local.dao.BlockedNumberDao;
import com.message.app.data.local.dao.ContactDao;
import com.message.app.data.local.dao.ConversationDao;
import com.message.app.data.local.dao.DraftDao;
import com.message.app.data.local.dao.FlagEventDao;
import com.message.app.data.local.dao.KidAllowlistDao;
import com.message.app.data.local.dao.LinkPreviewDao;
import com.message.app.data.local.dao.MessageDao;
import com.message.app.data.local.dao.ScheduledMessageDao;
import com.message.app.data.local.entity.BlockedNumberEntity;
import com.message.app.data.local.entity.ContactEntity;
import com.message.app.data.local.entity.ConversationEntity;
import com.message.app.data.local.entity.DraftEntity;
import com.message.app.data.local.entity.FlagEventEntity;
import com.message.app.data.local.entity.KidAllowlistEntity;
import com.message.app.data.local.entity.LinkPreviewEntity;
import com.message.app.data.local.entity.MessageEntity;
import com.message.app.data.local.entity.MessageFtsEntity;
import com.message.app.data.local.entity.ScheduledMessageEntity;

import database.MessageDatabaseCompanion;
import app.database.SchemaMigration;

/**
 * Abstract database handle. Each abstract accessor hands out one DAO, and the migration constants
 * cover every schema step from version 2 to 19.
 */
@Database(entities = {ConversationEntity.class, MessageEntity.class, MessageFtsEntity.class, DraftEntity.class,
        ScheduledMessageEntity.class, LinkPreviewEntity.class, KidAllowlistEntity.class, BlockedNumberEntity.class,
        ContactEntity.class, FlagEventEntity.class}, version = 19, exportSchema = false)
public abstract class MessageDatabase extends RoomDatabase {
    /**
     * The steps are declared out of version order. The third argument runs 0 to 16 in declaration
     * order, not by version. Together the steps link versions 2 through 19 with no gap.
     */
    public static final SchemaMigration MIGRATION_10_11 = new SchemaMigration(10, 11, 0);
    // Each constant's first two arguments equal the version pair in its name. If the annotation's
    // version rises above 19, a step starting at 19 has to be added, or an installed version-19
    // database has no step here to follow.
    public static final SchemaMigration MIGRATION_11_12 = new SchemaMigration(11, 12, 1);
    public static final SchemaMigration MIGRATION_12_13 = new SchemaMigration(12, 13, 2);
    public static final SchemaMigration MIGRATION_13_14 = new SchemaMigration(13, 14, 3);
    public static final SchemaMigration MIGRATION_14_15 = new SchemaMigration(14, 15, 4);
    public static final SchemaMigration MIGRATION_15_16 = new SchemaMigration(15, 16, 5);
    public static final SchemaMigration MIGRATION_16_17 = new SchemaMigration(16, 17, 6);
    public static final SchemaMigration MIGRATION_17_18 = new SchemaMigration(17, 18, 7);
    // The chain starts here, so nothing in this set upgrades a database that is still at version
    // 1.
    public static final SchemaMigration MIGRATION_2_3 = new SchemaMigration(2, 3, 8);
    public static final SchemaMigration MIGRATION_3_4 = new SchemaMigration(3, 4, 9);
    public static final SchemaMigration MIGRATION_4_5 = new SchemaMigration(4, 5, 10);
    public static final SchemaMigration MIGRATION_5_6 = new SchemaMigration(5, 6, 11);
    public static final SchemaMigration MIGRATION_6_7 = new SchemaMigration(6, 7, 12);
    public static final SchemaMigration MIGRATION_7_8 = new SchemaMigration(7, 8, 13);
    public static final SchemaMigration MIGRATION_8_9 = new SchemaMigration(8, 9, 14);
    public static final SchemaMigration MIGRATION_9_10 = new SchemaMigration(9, 10, 15);
    // The step up to the current version is declared last and carries 16, the largest third
    // argument in the set.
    public static final SchemaMigration MIGRATION_18_19 = new SchemaMigration(18, 19, 16);
    
    // One shared helper object, built at class initialization and not tied to any particular
    // database instance.
    public static final MessageDatabaseCompanion Companion = new MessageDatabaseCompanion();
    
    // Room's generated subclass implements each abstract accessor below, so DAOs are reached only
    // through a built database instance.
    public abstract ConversationDao conversationDao();
    public abstract MessageDao messageDao();
    public abstract DraftDao draftDao();
    public abstract ContactDao contactDao();
    public abstract BlockedNumberDao blockedNumberDao();
    public abstract ScheduledMessageDao scheduledMessageDao();
    public abstract LinkPreviewDao linkPreviewDao();
    public abstract KidAllowlistDao kidAllowlistDao();
    public abstract FlagEventDao flagEventDao();
}
