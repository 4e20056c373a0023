/*
 * Injects six dependencies into a NotificationReplyReceiver from six providers. Going by type,
 * replyHelper holds an SmsRepository, replyRepository a MessageFilter and replyNotifier a
 * ContactsProvider, so check a field's type before using it. Both create overloads end in the
 * constructor, the javax.inject one after wrapping each provider. injectMembers fetches one value
 * per provider and passes it to the matching static setter, in declaration order.
 */
package com.message.app.service;

import app.prefs.SettingsStore;
import app.sms.MessageFilter;
import app.sms.NotificationHelper;
import com.message.app.data.local.dao.ConversationDao;
import com.message.app.data.provider.ContactsProvider;
import com.message.app.domain.repository.SmsRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Sets NotificationReplyReceiver's replyHelper, appPreferences, conversationDao, replyRepository,
 * notificationHelper and replyNotifier, which stay null until injectMembers runs on the instance.
 */
public final class NotificationReplyReceiver_MembersInjector implements MembersInjector<NotificationReplyReceiver> {
  /**
   * Supplies the SmsRepository stored in replyHelper.
   */
  private final Provider<SmsRepository> replyHelperProvider;

  private final Provider<SettingsStore> appPreferencesProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  /**
   * Supplies a MessageFilter, stored in the replyRepository field.
   */
  private final Provider<MessageFilter> replyRepositoryProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Supplies a ContactsProvider, stored in the replyNotifier field.
   */
  private final Provider<ContactsProvider> replyNotifierProvider;

  /**
   * Stores the six providers by position, so callers must pass them in this order; none is asked
   * yet.
   */
  public NotificationReplyReceiver_MembersInjector(Provider<SmsRepository> replyHelperProvider,
      Provider<SettingsStore> appPreferencesProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageFilter> replyRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<ContactsProvider> replyNotifierProvider) {
    // The fields are final, so the providers cannot be swapped after construction.
    this.replyHelperProvider = replyHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.replyRepositoryProvider = replyRepositoryProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.replyNotifierProvider = replyNotifierProvider;
  }

  /**
   * Takes Dagger providers directly and passes them through unchanged.
   */
  public static MembersInjector<NotificationReplyReceiver> create(
      Provider<SmsRepository> replyHelperProvider, Provider<SettingsStore> appPreferencesProvider,
      Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageFilter> replyRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<ContactsProvider> replyNotifierProvider) {
    return new NotificationReplyReceiver_MembersInjector(replyHelperProvider, appPreferencesProvider, conversationDaoProvider, replyRepositoryProvider, notificationHelperProvider, replyNotifierProvider);
  }

  public static MembersInjector<NotificationReplyReceiver> create(
      javax.inject.Provider<SmsRepository> replyHelperProvider,
      javax.inject.Provider<SettingsStore> appPreferencesProvider,
      javax.inject.Provider<ConversationDao> conversationDaoProvider,
      javax.inject.Provider<MessageFilter> replyRepositoryProvider,
      javax.inject.Provider<NotificationHelper> notificationHelperProvider,
      javax.inject.Provider<ContactsProvider> replyNotifierProvider) {
    // Adapts the javax.inject providers so that this overload behaves like the other one.
    return new NotificationReplyReceiver_MembersInjector(Providers.asDaggerProvider(replyHelperProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(conversationDaoProvider), Providers.asDaggerProvider(replyRepositoryProvider), Providers.asDaggerProvider(notificationHelperProvider), Providers.asDaggerProvider(replyNotifierProvider));
  }

  @Override
  public void injectMembers(NotificationReplyReceiver instance) {
    // Asks the providers on every call and keeps no reference of its own.
    injectReplyHelper(instance, replyHelperProvider.get());
    // After replyHelper the order is settings store, conversation DAO, message filter,
    // notification helper, contacts provider. If the conversation DAO provider throws, replyHelper
    // and appPreferences are set and the rest are not touched by this call.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectConversationDao(instance, conversationDaoProvider.get());
    injectReplyRepository(instance, replyRepositoryProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    // Set last, so it is filled only when all five earlier providers returned.
    injectReplyNotifier(instance, replyNotifierProvider.get());
  }

  /**
   * Each static setter is a bare field assignment with no checks, so it can fill one field by
   * itself.
   */
  public static void injectReplyHelper(NotificationReplyReceiver instance,
      SmsRepository replyHelper) {
    instance.replyHelper = replyHelper;
  }

  public static void injectAppPreferences(NotificationReplyReceiver instance,
      SettingsStore appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectConversationDao(NotificationReplyReceiver instance,
      ConversationDao conversationDao) {
    instance.conversationDao = conversationDao;
  }

  /**
   * Takes a MessageFilter and stores it in replyRepository.
   */
  public static void injectReplyRepository(NotificationReplyReceiver instance,
      MessageFilter replyRepository) {
    instance.replyRepository = replyRepository;
  }

  public static void injectNotificationHelper(NotificationReplyReceiver instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  /**
   * Takes a ContactsProvider and stores it in replyNotifier.
   */
  public static void injectReplyNotifier(NotificationReplyReceiver instance,
      ContactsProvider replyNotifier) {
    instance.replyNotifier = replyNotifier;
  }
}
