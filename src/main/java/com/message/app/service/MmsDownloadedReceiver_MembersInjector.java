/*
 * Fills four fields of MmsDownloadedReceiver: the message database, a message DAO, a conversation
 * DAO and an MmsProvider. The constructor only keeps one provider per field, and both create
 * overloads end there, the javax.inject one after adapting each provider. injectMembers fetches
 * one value per provider in a fixed order and passes each to its static setter.
 */
package com.message.app.service;

import com.message.app.data.local.dao.ConversationDao;
import com.message.app.data.local.dao.MessageDao;
import com.message.app.data.local.database.MessageDatabase;
import com.message.app.data.provider.MmsProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MmsDownloadedReceiver_MembersInjector implements MembersInjector<MmsDownloadedReceiver> {
  private final Provider<MessageDatabase> databaseProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<MmsProvider> mmsProvider;

  /**
   * No provider is asked here; values are fetched only when injectMembers runs.
   */
  public MmsDownloadedReceiver_MembersInjector(Provider<MessageDatabase> databaseProvider,
      Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider, Provider<MmsProvider> mmsProvider) {
    this.databaseProvider = databaseProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.mmsProvider = mmsProvider;
  }

  public static MembersInjector<MmsDownloadedReceiver> create(
      Provider<MessageDatabase> databaseProvider, Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider, Provider<MmsProvider> mmsProvider) {
    return new MmsDownloadedReceiver_MembersInjector(databaseProvider, messageDaoProvider, conversationDaoProvider, mmsProvider);
  }

  public static MembersInjector<MmsDownloadedReceiver> create(
      javax.inject.Provider<MessageDatabase> databaseProvider,
      javax.inject.Provider<MessageDao> messageDaoProvider,
      javax.inject.Provider<ConversationDao> conversationDaoProvider,
      javax.inject.Provider<MmsProvider> mmsProvider) {
    return new MmsDownloadedReceiver_MembersInjector(Providers.asDaggerProvider(databaseProvider), Providers.asDaggerProvider(messageDaoProvider), Providers.asDaggerProvider(conversationDaoProvider), Providers.asDaggerProvider(mmsProvider));
  }

  @Override
  public void injectMembers(MmsDownloadedReceiver instance) {
    // The order is database, message DAO, conversation DAO, then MmsProvider. If a provider
    // throws, the fields before it are already set and the rest keep whatever they held.
    injectDatabase(instance, databaseProvider.get());
    injectMessageDao(instance, messageDaoProvider.get());
    injectConversationDao(instance, conversationDaoProvider.get());
    // Fetched afresh on each call, since nothing is cached in this injector.
    injectMmsProvider(instance, mmsProvider.get());
  }

  /**
   * Each static setter assigns one field without checks, so it can be called alone with a ready
   * instance, even null.
   */
  public static void injectDatabase(MmsDownloadedReceiver instance, MessageDatabase database) {
    instance.database = database;
  }

  public static void injectMessageDao(MmsDownloadedReceiver instance, MessageDao messageDao) {
    instance.messageDao = messageDao;
  }

  public static void injectConversationDao(MmsDownloadedReceiver instance,
      ConversationDao conversationDao) {
    instance.conversationDao = conversationDao;
  }

  public static void injectMmsProvider(MmsDownloadedReceiver instance, MmsProvider mmsProvider) {
    instance.mmsProvider = mmsProvider;
  }
}
