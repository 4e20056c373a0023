/*
 * Creates NewMessageViewModel instances for Dagger from three providers, for the context, the
 * contacts provider and the SMS repository. A factory comes from create, either from javax.inject
 * providers wrapped by Providers.asDaggerProvider or from Dagger providers used directly. Its
 * get() then resolves all three and passes them to newInstance, which alone calls the constructor.
 */
package com.message.app.presentation.viewmodel;

import android.content.Context;

import com.message.app.data.provider.ContactsProvider;
import com.message.app.domain.repository.SmsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NewMessageViewModel_Factory implements Factory<NewMessageViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ContactsProvider> contactsProvider;

  private final Provider<SmsRepository> smsRepositoryProvider;

  /**
   * Only stores the providers; none of them is queried until get().
   */
  public NewMessageViewModel_Factory(Provider<Context> contextProvider,
      Provider<ContactsProvider> contactsProvider, Provider<SmsRepository> smsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.contactsProvider = contactsProvider;
    this.smsRepositoryProvider = smsRepositoryProvider;
  }

  @Override
  public NewMessageViewModel get() {
    // Each call queries the three providers in constructor order and returns a new view model;
    // nothing is cached here.
    return newInstance(contextProvider.get(), contactsProvider.get(), smsRepositoryProvider.get());
  }

  public static NewMessageViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ContactsProvider> contactsProvider,
      javax.inject.Provider<SmsRepository> smsRepositoryProvider) {
    return new NewMessageViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(contactsProvider), Providers.asDaggerProvider(smsRepositoryProvider));
  }

  public static NewMessageViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ContactsProvider> contactsProvider, Provider<SmsRepository> smsRepositoryProvider) {
    return new NewMessageViewModel_Factory(contextProvider, contactsProvider, smsRepositoryProvider);
  }

  /**
   * Callable with dependencies that are already resolved, without creating a factory.
   */
  public static NewMessageViewModel newInstance(Context context, ContactsProvider contactsProvider,
      SmsRepository smsRepository) {
    return new NewMessageViewModel(context, contactsProvider, smsRepository);
  }
}
