package com.message.app.presentation.viewmodel;

import android.content.Context;

import com.message.app.data.local.dao.ScheduledMessageDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a ScheduledMessagesViewModel from a Context provider and a DAO provider. Each get() call
 * returns a new instance.
 */
public final class ScheduledMessagesViewModel_Factory implements Factory<ScheduledMessagesViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<ScheduledMessageDao> scheduledMessageDaoProvider;

  public ScheduledMessagesViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ScheduledMessageDao> scheduledMessageDaoProvider) {
    this.appContextProvider = appContextProvider;
    this.scheduledMessageDaoProvider = scheduledMessageDaoProvider;
  }

  @Override
  public ScheduledMessagesViewModel get() {
    // The appContext provider is queried before the DAO provider, matching the constructor's
    // argument order.
    return newInstance(appContextProvider.get(), scheduledMessageDaoProvider.get());
  }

  /**
   * Wraps the javax.inject providers with Providers.asDaggerProvider before storing them.
   */
  public static ScheduledMessagesViewModel_Factory create(
      javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<ScheduledMessageDao> scheduledMessageDaoProvider) {
    return new ScheduledMessagesViewModel_Factory(Providers.asDaggerProvider(appContextProvider), Providers.asDaggerProvider(scheduledMessageDaoProvider));
  }

  /**
   * Accepts Dagger Provider types and stores them unwrapped.
   */
  public static ScheduledMessagesViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ScheduledMessageDao> scheduledMessageDaoProvider) {
    return new ScheduledMessagesViewModel_Factory(appContextProvider, scheduledMessageDaoProvider);
  }

  /**
   * Constructs the ViewModel directly from dependencies that are already resolved.
   */
  public static ScheduledMessagesViewModel newInstance(Context appContext,
      ScheduledMessageDao scheduledMessageDao) {
    return new ScheduledMessagesViewModel(appContext, scheduledMessageDao);
  }
}
