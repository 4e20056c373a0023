package com.message.app.service;

import com.message.app.domain.repository.SmsRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Sets NotificationReplyReceiver.smsRepository, which stays null until injectMembers runs on the
 * instance.
 */
public final class NotificationReplyReceiver_MembersInjector implements MembersInjector<NotificationReplyReceiver> {
  private final Provider<SmsRepository> smsRepositoryProvider;

  public NotificationReplyReceiver_MembersInjector(
      Provider<SmsRepository> smsRepositoryProvider) {
    this.smsRepositoryProvider = smsRepositoryProvider;
  }

  public static MembersInjector<NotificationReplyReceiver> create(
      Provider<SmsRepository> smsRepositoryProvider) {
    return new NotificationReplyReceiver_MembersInjector(smsRepositoryProvider);
  }

  public static MembersInjector<NotificationReplyReceiver> create(
      javax.inject.Provider<SmsRepository> smsRepositoryProvider) {
    // Adapts a javax.inject provider so that this overload behaves like the other one.
    return new NotificationReplyReceiver_MembersInjector(Providers.asDaggerProvider(smsRepositoryProvider));
  }

  @Override
  public void injectMembers(NotificationReplyReceiver instance) {
    // Asks the provider on every call and keeps no reference of its own.
    injectSmsRepository(instance, smsRepositoryProvider.get());
  }

  public static void injectSmsRepository(NotificationReplyReceiver instance,
      SmsRepository smsRepository) {
    instance.smsRepository = smsRepository;
  }
}
