/*
 * Tells Hilt how to build the app-wide object graph: one Room database opened through
 * EncryptedOpenHelperFactory, the DAOs taken from it, a link-preview repository, the phone-store
 * syncer and three qualified coroutine dispatchers. Data flows outward from provideDatabase, since
 * every DAO, the repository and the syncer are derived from that single database instance. The
 * syncer is also handed out as SmsRepository, so both types resolve to one object. Dispatchers
 * arrive through qualifiers, so consumers receive the IO dispatcher without naming Dispatchers.IO
 * themselves.
 */
package com.message.app.di

import android.content.Context
import androidx.room.Room
import com.message.app.data.local.database.MessageDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import com.message.app.data.local.dao.BlockedNumberDao
import com.message.app.data.local.dao.ContactDao
import com.message.app.data.local.dao.ConversationDao
import com.message.app.data.local.dao.DraftDao
import com.message.app.data.local.dao.FlagEventDao
import com.message.app.data.local.dao.KidAllowlistDao
import com.message.app.data.local.dao.LinkPreviewDao
import com.message.app.data.local.dao.MessageDao
import com.message.app.data.local.dao.ScheduledMessageDao
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.update.LinkPreviewFetcher
import app.conversation.LinkPreviewRepository
import sqlite.EncryptedOpenHelperFactory
import app.conversation.SmsSyncer
import app.lexicon.ContentFlagger
import app.mms.ConversationAddressQuery
import app.mms.MmsPartReader
import app.prefs.SettingsStore
import app.sms.ingest.KidModeGate
import app.sms.ingest.UnknownSenderGate
import app.sync.SmsRepository
import com.message.app.data.provider.MmsSender

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Scoped to a singleton so every DAO, repository and syncer built from it shares one Room
     * instance.
     */
    @Singleton
    @Provides
    fun provideDatabase(
        @ApplicationContext context: Context
    ): MessageDatabase {
        // The file name, helper factory and migration chain must stay stable across releases. Room
        // runs migrations in sequence from the stored version, e.g. a version 5 file passes
        // through 5_6, 6_7 and onward to 18_19. A stored version with no chain here is dropped and
        // recreated by fallbackToDestructiveMigration, losing its rows. allowMainThreadQueries
        // stops Room from throwing when DAO calls run on the UI thread.
        return Room.databaseBuilder(
            context,
            MessageDatabase::class.java,
            "message-encrypted.db"
        )
            .openHelperFactory(EncryptedOpenHelperFactory(context, 1))
            .addMigrations(
                MessageDatabase.MIGRATION_2_3,
                MessageDatabase.MIGRATION_3_4,
                MessageDatabase.MIGRATION_4_5,
                MessageDatabase.MIGRATION_5_6,
                MessageDatabase.MIGRATION_6_7,
                MessageDatabase.MIGRATION_7_8,
                MessageDatabase.MIGRATION_8_9,
                MessageDatabase.MIGRATION_9_10,
                MessageDatabase.MIGRATION_10_11,
                MessageDatabase.MIGRATION_11_12,
                MessageDatabase.MIGRATION_12_13,
                MessageDatabase.MIGRATION_13_14,
                MessageDatabase.MIGRATION_14_15,
                MessageDatabase.MIGRATION_15_16,
                MessageDatabase.MIGRATION_16_17,
                MessageDatabase.MIGRATION_17_18,
                MessageDatabase.MIGRATION_18_19
            )
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * DAO providers are unscoped: each injection asks the singleton database again for that DAO.
     */
    @Provides
    fun provideDraftDao(db: MessageDatabase): DraftDao = db.draftDao()

    @Provides
    fun provideConversationDao(db: MessageDatabase): ConversationDao = db.conversationDao()

    @Provides
    fun provideLinkPreviewDao(db: MessageDatabase): LinkPreviewDao = db.linkPreviewDao()

    @Provides
    fun provideKidAllowlistDao(db: MessageDatabase): KidAllowlistDao = db.kidAllowlistDao()

    @Provides
    fun provideBlockedNumberDao(db: MessageDatabase): BlockedNumberDao = db.blockedNumberDao()

    @Provides
    fun provideMessageDao(db: MessageDatabase): MessageDao = db.messageDao()

    @Provides
    fun provideScheduledMessageDao(db: MessageDatabase): ScheduledMessageDao = db.scheduledMessageDao()

    @Provides
    fun provideContactDao(db: MessageDatabase): ContactDao = db.contactDao()

    @Provides
    fun provideFlagEventDao(db: MessageDatabase):
        FlagEventDao
        = db.flagEventDao()

    @Provides
    @Singleton
    fun provideLinkPreviewRepository(
        linkPreviewDao: LinkPreviewDao,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ): LinkPreviewRepository {
        return LinkPreviewRepository(
            linkPreviewDao = linkPreviewDao,
            linkPreviewFetcher = LinkPreviewFetcher(),
            ioDispatcher = ioDispatcher
        )
    }

    /**
     * The import of the phone's store: one syncer, so SmsRepositoryImpl's syncs and
     * InitialSyncService's share its lock and progress.
     */
    @Provides
    @Singleton
    fun provideSmsSyncer(
        @ApplicationContext context: Context,
        db: MessageDatabase,
        mmsSender: MmsSender,
        appPreferences: SettingsStore,
        kidModeGate: KidModeGate,
        contentFlagger: ContentFlagger,
        unknownSenderGate: UnknownSenderGate,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ): SmsSyncer = SmsSyncer(
        context, db, db.messageDao(), db.conversationDao(), MmsPartReader(context), ConversationAddressQuery(context),
        mmsSender, appPreferences, kidModeGate, contentFlagger, unknownSenderGate, ioDispatcher
    )

    /**
     * Binds SmsRepository to the singleton syncer instance itself rather than a copy, so no
     * separate scope is needed.
     */
    @Provides
    fun provideSyncRepository(syncer: SmsSyncer): SmsRepository = syncer

    /**
     * Qualifiers keep the three CoroutineDispatcher bindings apart; an unqualified
     * CoroutineDispatcher has no binding in this module.
     */
    @Provides
    @DefaultDispatcher
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Work dispatched here runs on the Android UI thread.
     */
    @Provides
    @MainDispatcher
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
