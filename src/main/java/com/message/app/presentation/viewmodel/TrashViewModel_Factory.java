package com.message.app.presentation.viewmodel;

import com.message.app.domain.repository.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a TrashViewModel and asks the repository provider again on every get() call instead of
 * caching the result.
 */
public final class TrashViewModel_Factory implements Factory<TrashViewModel> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public TrashViewModel_Factory(Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public TrashViewModel get() {
    return newInstance(messageRepositoryProvider.get());
  }

  public static TrashViewModel_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
    // Wraps a javax.inject provider so that both create overloads end in the same constructor.
    return new TrashViewModel_Factory(Providers.asDaggerProvider(messageRepositoryProvider));
  }

  public static TrashViewModel_Factory create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new TrashViewModel_Factory(messageRepositoryProvider);
  }

  /**
   * Direct construction path that callers can use without any provider.
   */
  public static TrashViewModel newInstance(MessageRepository messageRepository) {
    return new TrashViewModel(messageRepository);
  }
}
