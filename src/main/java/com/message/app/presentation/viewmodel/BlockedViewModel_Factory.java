/*
 * Builds a BlockedViewModel from a ConversationRepository provider. get() pulls a repository from
 * the provider and hands it to newInstance, which calls the constructor directly. The two create
 * overloads differ only in provider type; the javax.inject one wraps its argument with
 * Providers.asDaggerProvider first.
 */
package com.message.app.presentation.viewmodel;

import com.message.app.domain.repository.ConversationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BlockedViewModel_Factory implements Factory<BlockedViewModel> {
  private final Provider<ConversationRepository> conversationRepositoryProvider;

  public BlockedViewModel_Factory(
      Provider<ConversationRepository> conversationRepositoryProvider) {
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  @Override
  public BlockedViewModel get() {
    // Each call makes a new BlockedViewModel. The repository is fetched at call time, not when the
    // factory is constructed.
    return newInstance(conversationRepositoryProvider.get());
  }

  public static BlockedViewModel_Factory create(
      javax.inject.Provider<ConversationRepository> conversationRepositoryProvider) {
    return new BlockedViewModel_Factory(Providers.asDaggerProvider(conversationRepositoryProvider));
  }

  public static BlockedViewModel_Factory create(
      Provider<ConversationRepository> conversationRepositoryProvider) {
    return new BlockedViewModel_Factory(conversationRepositoryProvider);
  }

  public static BlockedViewModel newInstance(ConversationRepository conversationRepository) {
    return new BlockedViewModel(conversationRepository);
  }
}
