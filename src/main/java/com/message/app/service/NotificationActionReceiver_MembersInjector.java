package com.message.app.service;

import app.sms.NotificationHelper;
import com.message.app.domain.repository.ConversationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Fills both fields on NotificationActionReceiver, notificationHelper and actionsHelper. Neither
 * field is usable until injectMembers has run.
 */
public final class NotificationActionReceiver_MembersInjector implements MembersInjector<NotificationActionReceiver> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<ConversationRepository> actionsHelperProvider;

  public NotificationActionReceiver_MembersInjector(
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<ConversationRepository> actionsHelperProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
    this.actionsHelperProvider = actionsHelperProvider;
  }

  public static MembersInjector<NotificationActionReceiver> create(
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<ConversationRepository> actionsHelperProvider) {
    return new NotificationActionReceiver_MembersInjector(notificationHelperProvider, actionsHelperProvider);
  }

  public static MembersInjector<NotificationActionReceiver> create(
      javax.inject.Provider<NotificationHelper> notificationHelperProvider,
      javax.inject.Provider<ConversationRepository> actionsHelperProvider) {
    // Both javax.inject providers are wrapped separately and passed in the constructor's order:
    // notification helper first, then the conversation repository.
    return new NotificationActionReceiver_MembersInjector(Providers.asDaggerProvider(notificationHelperProvider), Providers.asDaggerProvider(actionsHelperProvider));
  }

  @Override
  public void injectMembers(NotificationActionReceiver instance) {
    // The notification helper is fetched and stored first. If the repository provider then
    // throws, only notificationHelper is set.
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectActionsHelper(instance, actionsHelperProvider.get());
  }

  public static void injectNotificationHelper(NotificationActionReceiver instance,
      NotificationHelper notificationHelper) {
    // Plain field write that stores a null argument as it is.
    instance.notificationHelper = notificationHelper;
  }

  public static void injectActionsHelper(NotificationActionReceiver instance,
      ConversationRepository actionsHelper) {
    instance.actionsHelper = actionsHelper;
  }
}
