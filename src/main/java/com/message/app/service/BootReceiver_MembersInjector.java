package com.message.app.service;

import com.message.app.data.local.dao.ScheduledMessageDao;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Sets BootReceiver's scheduledMessageDao after the receiver is constructed. The field stays null
 * until injectMembers runs, so the receiver must not read it earlier.
 */
public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<ScheduledMessageDao> scheduledMessageDaoProvider;

  public BootReceiver_MembersInjector(
      Provider<ScheduledMessageDao> scheduledMessageDaoProvider) {
    this.scheduledMessageDaoProvider = scheduledMessageDaoProvider;
  }

  public static MembersInjector<BootReceiver> create(
      Provider<ScheduledMessageDao> scheduledMessageDaoProvider) {
    return new BootReceiver_MembersInjector(scheduledMessageDaoProvider);
  }

  public static MembersInjector<BootReceiver> create(
      javax.inject.Provider<ScheduledMessageDao> scheduledMessageDaoProvider) {
    // Adapts a javax.inject provider so that this overload behaves like the other one.
    return new BootReceiver_MembersInjector(Providers.asDaggerProvider(scheduledMessageDaoProvider));
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    // Asks the provider on every call, so each receiver instance receives whatever the provider
    // yields at that moment.
    injectScheduledMessageDao(instance, scheduledMessageDaoProvider.get());
  }

  public static void injectScheduledMessageDao(BootReceiver instance,
      ScheduledMessageDao scheduledMessageDao) {
    instance.scheduledMessageDao = scheduledMessageDao;
  }
}
