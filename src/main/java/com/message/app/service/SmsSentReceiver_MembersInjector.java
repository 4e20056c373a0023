/*
 * Injects four dependencies into an SmsSentReceiver. The injector keeps one provider per field and
 * asks none of them until injectMembers runs. Both create overloads reach the same constructor,
 * the javax.inject one after wrapping each provider. injectMembers then fetches one value per
 * provider and hands it to the matching static setter.
 */
package com.message.app.service;

import app.prefs.SettingsStore;
import app.sms.MessageFilter;
import com.message.app.data.local.dao.MessageDao;
import com.message.app.data.provider.ContactsProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Sets SmsSentReceiver's statusRepository (the message DAO), messageSender, appPreferences and
 * messageDao (the message filter), which stay null until injectMembers runs on the instance.
 */
public final class SmsSentReceiver_MembersInjector implements MembersInjector<SmsSentReceiver> {
  /**
   * Supplies a MessageDao, stored in statusRepository.
   */
  private final Provider<MessageDao> statusRepositoryProvider;

  /**
   * Supplies a ContactsProvider, stored in messageSender.
   */
  private final Provider<ContactsProvider> messageSenderProvider;

  private final Provider<SettingsStore> appPreferencesProvider;

  /**
   * Supplies a MessageFilter; the field it fills is named messageDao.
   */
  private final Provider<MessageFilter> messageDaoProvider;

  /**
   * Providers are stored by position, so both create overloads must pass the arguments in this
   * order.
   */
  public SmsSentReceiver_MembersInjector(Provider<MessageDao> statusRepositoryProvider,
      Provider<ContactsProvider> messageSenderProvider,
      Provider<SettingsStore> appPreferencesProvider, Provider<MessageFilter> messageDaoProvider) {
    this.statusRepositoryProvider = statusRepositoryProvider;
    this.messageSenderProvider = messageSenderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.messageDaoProvider = messageDaoProvider;
  }

  public static MembersInjector<SmsSentReceiver> create(
      Provider<MessageDao> statusRepositoryProvider,
      Provider<ContactsProvider> messageSenderProvider,
      Provider<SettingsStore> appPreferencesProvider, Provider<MessageFilter> messageDaoProvider) {
    return new SmsSentReceiver_MembersInjector(statusRepositoryProvider, messageSenderProvider, appPreferencesProvider, messageDaoProvider);
  }

  public static MembersInjector<SmsSentReceiver> create(
      javax.inject.Provider<MessageDao> statusRepositoryProvider,
      javax.inject.Provider<ContactsProvider> messageSenderProvider,
      javax.inject.Provider<SettingsStore> appPreferencesProvider,
      javax.inject.Provider<MessageFilter> messageDaoProvider) {
    // Each javax.inject provider is wrapped separately, keeping the positional order.
    return new SmsSentReceiver_MembersInjector(Providers.asDaggerProvider(statusRepositoryProvider), Providers.asDaggerProvider(messageSenderProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(messageDaoProvider));
  }

  @Override
  public void injectMembers(SmsSentReceiver instance) {
    // Asks the providers on every call, so repeated injection can replace the stored fields.
    injectStatusRepository(instance, statusRepositoryProvider.get());
    // The order is status repository, message sender, settings store, then message filter. If the
    // settings store provider throws, only statusRepository and messageSender are set by this
    // call.
    injectMessageSender(instance, messageSenderProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectMessageDao(instance, messageDaoProvider.get());
  }

  /**
   * Static setters assign one field each without checks, so any one field can be filled alone.
   */
  public static void injectStatusRepository(SmsSentReceiver instance,
      MessageDao statusRepository) {
    instance.statusRepository = statusRepository;
  }

  public static void injectMessageSender(SmsSentReceiver instance,
      ContactsProvider messageSender) {
    instance.messageSender = messageSender;
  }

  public static void injectAppPreferences(SmsSentReceiver instance, SettingsStore appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Takes a MessageFilter and stores it in the messageDao field.
   */
  public static void injectMessageDao(SmsSentReceiver instance, MessageFilter messageDao) {
    instance.messageDao = messageDao;
  }
}
