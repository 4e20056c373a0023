/*
 * Builds TrashViewModel instances for Dagger from a message repository, a contacts provider and a
 * settings store. The two create overloads differ only in the provider type they accept, and both
 * end in the constructor, which just stores the three providers. get() pulls one value from each
 * provider and passes them to newInstance, which calls the TrashViewModel constructor directly.
 */
package com.message.app.presentation.viewmodel;

import app.prefs.SettingsStore;
import com.message.app.data.provider.ContactsProvider;
import com.message.app.domain.repository.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a TrashViewModel and asks the providers again on every get() call instead of caching
 * the results.
 */
public final class TrashViewModel_Factory implements Factory<TrashViewModel> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<ContactsProvider> contactsProvider;

  /**
   * Supplies the SettingsStore passed as the third constructor argument, appPreferences.
   */
  private final Provider<SettingsStore> appPreferencesProvider;

  public TrashViewModel_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<ContactsProvider> contactsProvider, Provider<SettingsStore> appPreferencesProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.contactsProvider = contactsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public TrashViewModel get() {
    // Providers are asked in argument order. If one throws, the later ones are not asked and no
    // view model is built.
    return newInstance(messageRepositoryProvider.get(), contactsProvider.get(), appPreferencesProvider.get());
  }

  public static TrashViewModel_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<ContactsProvider> contactsProvider,
      javax.inject.Provider<SettingsStore> appPreferencesProvider) {
    // Wraps javax.inject providers so that both create overloads end in the same constructor.
    return new TrashViewModel_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(contactsProvider), Providers.asDaggerProvider(appPreferencesProvider));
  }

  public static TrashViewModel_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ContactsProvider> contactsProvider, Provider<SettingsStore> appPreferencesProvider) {
    return new TrashViewModel_Factory(messageRepositoryProvider, contactsProvider, appPreferencesProvider);
  }

  /**
   * Takes ready instances and skips the providers, so a TrashViewModel can be built without any
   * Dagger wiring.
   */
  public static TrashViewModel newInstance(MessageRepository messageRepository,
      ContactsProvider contactsProvider, SettingsStore appPreferences) {
    return new TrashViewModel(messageRepository, contactsProvider, appPreferences);
  }
}
