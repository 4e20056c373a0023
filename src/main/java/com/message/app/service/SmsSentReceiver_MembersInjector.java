package com.message.app.service;

import com.message.app.data.local.dao.MessageDao;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Sets SmsSentReceiver.messageDao, which stays null until injectMembers runs on the instance.
 */
public final class SmsSentReceiver_MembersInjector implements MembersInjector<SmsSentReceiver> {
  private final Provider<MessageDao> messageDaoProvider;

  public SmsSentReceiver_MembersInjector(Provider<MessageDao> messageDaoProvider) {
    this.messageDaoProvider = messageDaoProvider;
  }

  public static MembersInjector<SmsSentReceiver> create(Provider<MessageDao> messageDaoProvider) {
    return new SmsSentReceiver_MembersInjector(messageDaoProvider);
  }

  public static MembersInjector<SmsSentReceiver> create(
      javax.inject.Provider<MessageDao> messageDaoProvider) {
    return new SmsSentReceiver_MembersInjector(Providers.asDaggerProvider(messageDaoProvider));
  }

  @Override
  public void injectMembers(SmsSentReceiver instance) {
    // Asks the provider on every call, so repeated injection can replace the stored DAO.
    injectMessageDao(instance, messageDaoProvider.get());
  }

  public static void injectMessageDao(SmsSentReceiver instance, MessageDao messageDao) {
    instance.messageDao = messageDao;
  }
}
