/*
 * Injects six dependencies into an SmsReceiver: the message database, message and conversation
 * DAOs, a spam filter, theme preferences and a message categorizer. The injector keeps one
 * provider per field and fetches nothing until injectMembers runs. Both create overloads reach the
 * same constructor, the javax.inject one after wrapping each provider. injectMembers fetches the
 * six values in a fixed order and hands each to its static setter, which assigns the field.
 */
package com.message.app.service;

import com.message.app.data.filter.MessageCategorizer;
import com.message.app.data.filter.SpamFilter;
import com.message.app.data.local.dao.ConversationDao;
import com.message.app.data.local.dao.MessageDao;
import com.message.app.data.local.database.MessageDatabase;
import com.message.app.data.preferences.ThemePreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SmsReceiver_MembersInjector implements MembersInjector<SmsReceiver> {
  private final Provider<MessageDatabase> databaseProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<SpamFilter> spamFilterProvider;

  private final Provider<ThemePreferences> themePreferencesProvider;

  private final Provider<MessageCategorizer> messageCategorizerProvider;

  /**
   * Stores providers by position. The create overloads and this signature share one argument
   * order, so reordering one means reordering all.
   */
  public SmsReceiver_MembersInjector(Provider<MessageDatabase> databaseProvider,
      Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<SpamFilter> spamFilterProvider,
      Provider<ThemePreferences> themePreferencesProvider,
      Provider<MessageCategorizer> messageCategorizerProvider) {
    this.databaseProvider = databaseProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.spamFilterProvider = spamFilterProvider;
    this.themePreferencesProvider = themePreferencesProvider;
    this.messageCategorizerProvider = messageCategorizerProvider;
  }

  /**
   * Passes Dagger providers straight through.
   */
  public static MembersInjector<SmsReceiver> create(Provider<MessageDatabase> databaseProvider,
      Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<SpamFilter> spamFilterProvider, Provider<ThemePreferences> themePreferencesProvider,
      Provider<MessageCategorizer> messageCategorizerProvider) {
    return new SmsReceiver_MembersInjector(databaseProvider, messageDaoProvider, conversationDaoProvider, spamFilterProvider, themePreferencesProvider, messageCategorizerProvider);
  }

  public static MembersInjector<SmsReceiver> create(
      javax.inject.Provider<MessageDatabase> databaseProvider,
      javax.inject.Provider<MessageDao> messageDaoProvider,
      javax.inject.Provider<ConversationDao> conversationDaoProvider,
      javax.inject.Provider<SpamFilter> spamFilterProvider,
      javax.inject.Provider<ThemePreferences> themePreferencesProvider,
      javax.inject.Provider<MessageCategorizer> messageCategorizerProvider) {
    // Each javax.inject provider is adapted separately before construction.
    return new SmsReceiver_MembersInjector(Providers.asDaggerProvider(databaseProvider), Providers.asDaggerProvider(messageDaoProvider), Providers.asDaggerProvider(conversationDaoProvider), Providers.asDaggerProvider(spamFilterProvider), Providers.asDaggerProvider(themePreferencesProvider), Providers.asDaggerProvider(messageCategorizerProvider));
  }

  @Override
  public void injectMembers(SmsReceiver instance) {
    // The order is database, message DAO, conversation DAO, spam filter, theme preferences, then
    // categorizer. If the spam filter provider throws, only database and the two DAOs are set by
    // this call.
    injectDatabase(instance, databaseProvider.get());
    injectMessageDao(instance, messageDaoProvider.get());
    injectConversationDao(instance, conversationDaoProvider.get());
    injectSpamFilter(instance, spamFilterProvider.get());
    injectThemePreferences(instance, themePreferencesProvider.get());
    // Set last, so it holds a value only after every earlier provider has returned.
    injectMessageCategorizer(instance, messageCategorizerProvider.get());
  }

  /**
   * Static setters assign one field each with no null check, so they can fill a receiver field by
   * hand.
   */
  public static void injectDatabase(SmsReceiver instance, MessageDatabase database) {
    instance.database = database;
  }

  public static void injectMessageDao(SmsReceiver instance, MessageDao messageDao) {
    instance.messageDao = messageDao;
  }

  public static void injectConversationDao(SmsReceiver instance,
      ConversationDao conversationDao) {
    instance.conversationDao = conversationDao;
  }

  /**
   * Stores the given SpamFilter as is, null included.
   */
  public static void injectSpamFilter(SmsReceiver instance, SpamFilter spamFilter) {
    instance.spamFilter = spamFilter;
  }

  public static void injectThemePreferences(SmsReceiver instance,
      ThemePreferences themePreferences) {
    instance.themePreferences = themePreferences;
  }

  /**
   * Replaces any categorizer already in the field.
   */
  public static void injectMessageCategorizer(SmsReceiver instance,
      MessageCategorizer messageCategorizer) {
    instance.messageCategorizer = messageCategorizer;
  }
}
