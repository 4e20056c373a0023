/*
 * Lets Dagger obtain a ScheduledMessagesViewModel without knowing its constructor. The graph holds
 * a factory made by one of the create overloads and calls get(), which resolves the
 * ScheduledMessageDao and ScheduledSendScheduler and delegates to newInstance. The javax.inject
 * overload adapts its providers with Providers.asDaggerProvider, and the other passes Dagger
 * providers through unchanged.
 */
package com.message.app.presentation.viewmodel;

import com.message.app.data.local.dao.ScheduledMessageDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import scheduling.ScheduledSendScheduler;

/**
 * Builds a ScheduledMessagesViewModel from a DAO provider and a scheduler provider. Each get()
 * call returns a new instance.
 */
public final class ScheduledMessagesViewModel_Factory implements Factory<ScheduledMessagesViewModel> {
  private final Provider<ScheduledMessageDao> scheduledMessageDaoProvider;

  private final Provider<ScheduledSendScheduler> schedulerProvider;

  /**
   * Keeps both providers unresolved, so the DAO and the scheduler are only requested when a view
   * model is built.
   */
  public ScheduledMessagesViewModel_Factory(
      Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      Provider<ScheduledSendScheduler> schedulerProvider) {
    this.scheduledMessageDaoProvider = scheduledMessageDaoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ScheduledMessagesViewModel get() {
    // The DAO provider is queried before the scheduler provider, matching the constructor's
    // argument order.
    return newInstance(scheduledMessageDaoProvider.get(), schedulerProvider.get());
  }

  public static ScheduledMessagesViewModel_Factory create(
      javax.inject.Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      javax.inject.Provider<ScheduledSendScheduler> schedulerProvider) {
    return new ScheduledMessagesViewModel_Factory(Providers.asDaggerProvider(scheduledMessageDaoProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ScheduledMessagesViewModel_Factory create(
      Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      Provider<ScheduledSendScheduler> schedulerProvider) {
    return new ScheduledMessagesViewModel_Factory(scheduledMessageDaoProvider, schedulerProvider);
  }

  /**
   * The one place in the class where the constructor runs; it takes concrete dependencies, so a
   * caller that already holds a DAO and a scheduler can build the view model without providers.
   */
  public static ScheduledMessagesViewModel newInstance(ScheduledMessageDao scheduledMessageDao,
      ScheduledSendScheduler scheduler) {
    return new ScheduledMessagesViewModel(scheduledMessageDao, scheduler);
  }
}
