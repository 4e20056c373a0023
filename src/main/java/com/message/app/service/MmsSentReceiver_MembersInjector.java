package com.message.app.service;

import com.message.app.data.local.dao.MessageDao;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Sets MmsSentReceiver.messageDao, which stays null until injectMembers runs on the instance.
 */
public final class MmsSentReceiver_MembersInjector implements MembersInjector<MmsSentReceiver> {
  private final Provider<MessageDao> messageDaoProvider;

  public MmsSentReceiver_MembersInjector(Provider<MessageDao> messageDaoProvider) {
    this.messageDaoProvider = messageDaoProvider;
  }

  public static MembersInjector<MmsSentReceiver> create(Provider<MessageDao> messageDaoProvider) {
    return new MmsSentReceiver_MembersInjector(messageDaoProvider);
  }

  public static MembersInjector<MmsSentReceiver> create(
      javax.inject.Provider<MessageDao> messageDaoProvider) {
    return new MmsSentReceiver_MembersInjector(Providers.asDaggerProvider(messageDaoProvider));
  }

  @Override
  public void injectMembers(MmsSentReceiver instance) {
    // Asks the provider on every call, so repeated injection can replace the stored DAO.
    injectMessageDao(instance, messageDaoProvider.get());
  }

  public static void injectMessageDao(MmsSentReceiver instance, MessageDao messageDao) {
    instance.messageDao = messageDao;
  }
}
