/*
 * Sets SmsDeliveredReceiver's messageDao from a MessageDao provider. One create overload takes
 * Dagger providers and one takes javax.inject providers, and both reach the same constructor.
 */
package com.message.app.service;

import com.message.app.data.local.dao.MessageDao;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SmsDeliveredReceiver_MembersInjector implements MembersInjector<SmsDeliveredReceiver> {
  private final Provider<MessageDao> messageDaoProvider;

  public SmsDeliveredReceiver_MembersInjector(Provider<MessageDao> messageDaoProvider) {
    this.messageDaoProvider = messageDaoProvider;
  }

  public static MembersInjector<SmsDeliveredReceiver> create(
      Provider<MessageDao> messageDaoProvider) {
    return new SmsDeliveredReceiver_MembersInjector(messageDaoProvider);
  }

  public static MembersInjector<SmsDeliveredReceiver> create(
      javax.inject.Provider<MessageDao> messageDaoProvider) {
    return new SmsDeliveredReceiver_MembersInjector(Providers.asDaggerProvider(messageDaoProvider));
  }

  @Override
  public void injectMembers(SmsDeliveredReceiver instance) {
    // Fetched on each call, so a second injection may store a different DAO.
    injectMessageDao(instance, messageDaoProvider.get());
  }

  /**
   * Assigns without checks, and can be used directly with a ready DAO.
   */
  public static void injectMessageDao(SmsDeliveredReceiver instance, MessageDao messageDao) {
    instance.messageDao = messageDao;
  }
}
