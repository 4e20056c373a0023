/*
 * Injects four dependencies into an MmsSentReceiver: a message DAO, a contacts provider, a
 * settings store and a message filter. The injector owns only the four providers. Both create
 * overloads reach the same constructor, the javax.inject one after wrapping each provider with
 * Providers.asDaggerProvider. injectMembers takes one value from each provider and hands it to the
 * matching static setter.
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
 * Sets MmsSentReceiver's messageDao, contactsProvider, appPreferences and messageFilter, which
 * stay null until injectMembers runs on the instance.
 */
public final class MmsSentReceiver_MembersInjector implements MembersInjector<MmsSentReceiver> {
  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ContactsProvider> contactsProvider;

  private final Provider<SettingsStore> appPreferencesProvider;

  private final Provider<MessageFilter> messageFilterProvider;

  /**
   * The four providers are stored by position, and both create overloads pass them in this order,
   * so the argument order matters.
   */
  public MmsSentReceiver_MembersInjector(Provider<MessageDao> messageDaoProvider,
      Provider<ContactsProvider> contactsProvider, Provider<SettingsStore> appPreferencesProvider,
      Provider<MessageFilter> messageFilterProvider) {
    this.messageDaoProvider = messageDaoProvider;
    this.contactsProvider = contactsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.messageFilterProvider = messageFilterProvider;
  }

  public static MembersInjector<MmsSentReceiver> create(Provider<MessageDao> messageDaoProvider,
      Provider<ContactsProvider> contactsProvider, Provider<SettingsStore> appPreferencesProvider,
      Provider<MessageFilter> messageFilterProvider) {
    return new MmsSentReceiver_MembersInjector(messageDaoProvider, contactsProvider, appPreferencesProvider, messageFilterProvider);
  }

  /**
   * Each javax.inject provider is wrapped on its own before construction.
   */
  public static MembersInjector<MmsSentReceiver> create(
      javax.inject.Provider<MessageDao> messageDaoProvider,
      javax.inject.Provider<ContactsProvider> contactsProvider,
      javax.inject.Provider<SettingsStore> appPreferencesProvider,
      javax.inject.Provider<MessageFilter> messageFilterProvider) {
    return new MmsSentReceiver_MembersInjector(Providers.asDaggerProvider(messageDaoProvider), Providers.asDaggerProvider(contactsProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(messageFilterProvider));
  }

  @Override
  public void injectMembers(MmsSentReceiver instance) {
    // Asks the providers on every call, so repeated injection can replace the stored fields.
    injectMessageDao(instance, messageDaoProvider.get());
    // Runs after the message DAO is set. A throw from this provider or a later one leaves the
    // remaining fields unset by this call.
    injectContactsProvider(instance, contactsProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectMessageFilter(instance, messageFilterProvider.get());
  }

  /**
   * Static setters assign one field each with no checks, and can be called without any provider,
   * for example with a hand-built DAO.
   */
  public static void injectMessageDao(MmsSentReceiver instance, MessageDao messageDao) {
    instance.messageDao = messageDao;
  }

  public static void injectContactsProvider(MmsSentReceiver instance,
      ContactsProvider contactsProvider) {
    instance.contactsProvider = contactsProvider;
  }

  public static void injectAppPreferences(MmsSentReceiver instance, SettingsStore appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * This is the last field filled by injectMembers, so it is set only if every earlier provider
   * returned.
   */
  public static void injectMessageFilter(MmsSentReceiver instance, MessageFilter messageFilter) {
    instance.messageFilter = messageFilter;
  }
}
