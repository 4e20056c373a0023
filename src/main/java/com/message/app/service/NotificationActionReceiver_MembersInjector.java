package com.message.app.service;

import com.message.app.domain.repository.ConversationRepository;
import com.message.app.domain.repository.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Fills both repository fields on NotificationActionReceiver. Neither field is usable until
 * injectMembers has run.
 */
public final class NotificationActionReceiver_MembersInjector implements MembersInjector<NotificationActionReceiver> {
  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  public NotificationActionReceiver_MembersInjector(
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  public static MembersInjector<NotificationActionReceiver> create(
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    return new NotificationActionReceiver_MembersInjector(conversationRepositoryProvider, messageRepositoryProvider);
  }

  public static MembersInjector<NotificationActionReceiver> create(
      javax.inject.Provider<ConversationRepository> conversationRepositoryProvider,
      javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
    // Both javax.inject providers are wrapped separately and passed in the constructor's order:
    // conversation first, then message.
    return new NotificationActionReceiver_MembersInjector(Providers.asDaggerProvider(conversationRepositoryProvider), Providers.asDaggerProvider(messageRepositoryProvider));
  }

  @Override
  public void injectMembers(NotificationActionReceiver instance) {
    // The conversation repository is fetched and stored first. If the message provider then
    // throws, only conversationRepository is set.
    injectConversationRepository(instance, conversationRepositoryProvider.get());
    injectMessageRepository(instance, messageRepositoryProvider.get());
  }

  public static void injectConversationRepository(NotificationActionReceiver instance,
      ConversationRepository conversationRepository) {
    // Plain field write that stores a null argument as it is.
    instance.conversationRepository = conversationRepository;
  }

  public static void injectMessageRepository(NotificationActionReceiver instance,
      MessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }
}
