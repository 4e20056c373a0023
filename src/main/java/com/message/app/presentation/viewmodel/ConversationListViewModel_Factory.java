/*
 * Supplies ConversationListViewModel instances to Dagger by holding one provider per constructor
 * argument and pulling from all six each time an instance is requested. Callers build the factory
 * through either create overload and then call get(). One overload wraps javax.inject providers
 * with Providers.asDaggerProvider, and the other takes Dagger providers as they are. get()
 * resolves the dependencies and hands them to newInstance, the only place in the class that calls
 * the constructor, so the argument order is fixed there.
 */
package com.message.app.presentation.viewmodel;

import android.content.Context;

import com.message.app.data.provider.ContactsProvider;
import com.message.app.data.repository.DraftRepository;
import com.message.app.domain.repository.ConversationRepository;
import com.message.app.domain.repository.SmsRepository;
import com.message.app.util.UpdateChecker;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConversationListViewModel_Factory implements Factory<ConversationListViewModel> {
  /**
   * Resolved again on every get() call; the factory caches neither the Context nor the built view
   * model.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<SmsRepository> smsRepositoryProvider;

  private final Provider<ContactsProvider> contactsProvider;

  private final Provider<DraftRepository> draftRepositoryProvider;

  private final Provider<UpdateChecker> updateCheckerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get(); the
   * parameter order must match the view model constructor as called in newInstance.
   */
  public ConversationListViewModel_Factory(Provider<Context> contextProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<SmsRepository> smsRepositoryProvider, Provider<ContactsProvider> contactsProvider,
      Provider<DraftRepository> draftRepositoryProvider,
      Provider<UpdateChecker> updateCheckerProvider) {
    this.contextProvider = contextProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.smsRepositoryProvider = smsRepositoryProvider;
    this.contactsProvider = contactsProvider;
    this.draftRepositoryProvider = draftRepositoryProvider;
    this.updateCheckerProvider = updateCheckerProvider;
  }

  @Override
  public ConversationListViewModel get() {
    // Providers are queried left to right, context first and update checker last, and each call
    // yields a new ConversationListViewModel; whether the dependencies themselves are shared
    // depends on their own bindings.
    return newInstance(contextProvider.get(), conversationRepositoryProvider.get(), smsRepositoryProvider.get(), contactsProvider.get(), draftRepositoryProvider.get(), updateCheckerProvider.get());
  }

  /**
   * Overload for javax.inject providers: each one is wrapped with Providers.asDaggerProvider
   * before it reaches the constructor.
   */
  public static ConversationListViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ConversationRepository> conversationRepositoryProvider,
      javax.inject.Provider<SmsRepository> smsRepositoryProvider,
      javax.inject.Provider<ContactsProvider> contactsProvider,
      javax.inject.Provider<DraftRepository> draftRepositoryProvider,
      javax.inject.Provider<UpdateChecker> updateCheckerProvider) {
    return new ConversationListViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(conversationRepositoryProvider), Providers.asDaggerProvider(smsRepositoryProvider), Providers.asDaggerProvider(contactsProvider), Providers.asDaggerProvider(draftRepositoryProvider), Providers.asDaggerProvider(updateCheckerProvider));
  }

  /**
   * Overload for callers that already hold Dagger providers; it passes them straight through
   * without wrapping.
   */
  public static ConversationListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<SmsRepository> smsRepositoryProvider, Provider<ContactsProvider> contactsProvider,
      Provider<DraftRepository> draftRepositoryProvider,
      Provider<UpdateChecker> updateCheckerProvider) {
    return new ConversationListViewModel_Factory(contextProvider, conversationRepositoryProvider, smsRepositoryProvider, contactsProvider, draftRepositoryProvider, updateCheckerProvider);
  }

  /**
   * Takes dependencies that are already resolved and calls the constructor directly, so it can be
   * used without any provider.
   */
  public static ConversationListViewModel newInstance(Context context,
      ConversationRepository conversationRepository, SmsRepository smsRepository,
      ContactsProvider contactsProvider, DraftRepository draftRepository,
      UpdateChecker updateChecker) {
    return new ConversationListViewModel(context, conversationRepository, smsRepository, contactsProvider, draftRepository, updateChecker);
  }
}
