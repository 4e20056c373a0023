/*
 * Produces SearchViewModel instances for Dagger from a single MessageRepository provider. A
 * factory comes from create, which either wraps a javax.inject provider with
 * Providers.asDaggerProvider or takes a Dagger provider as it is; get() then resolves the
 * repository and calls newInstance.
 */
package com.message.app.presentation.viewmodel;

import com.message.app.domain.repository.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public SearchViewModel_Factory(Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Queries the provider on every call, so each call returns a new view model.
    return newInstance(messageRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
    return new SearchViewModel_Factory(Providers.asDaggerProvider(messageRepositoryProvider));
  }

  public static SearchViewModel_Factory create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new SearchViewModel_Factory(messageRepositoryProvider);
  }

  public static SearchViewModel newInstance(MessageRepository messageRepository) {
    return new SearchViewModel(messageRepository);
  }
}
