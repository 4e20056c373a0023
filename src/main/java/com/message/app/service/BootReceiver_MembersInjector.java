/*
 * Fills BootReceiver's scheduler field from a ScheduledSendScheduler provider. Both create
 * overloads end in the constructor, the javax.inject one after adapting its provider.
 * injectMembers then fetches one scheduler and hands it to the static injectScheduler.
 */
package com.message.app.service;

import scheduling.ScheduledSendScheduler;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Sets BootReceiver's scheduler after the receiver is constructed. The field stays null
 * until injectMembers runs, so the receiver must not read it earlier.
 */
public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<ScheduledSendScheduler> schedulerProvider;

  public BootReceiver_MembersInjector(
      Provider<ScheduledSendScheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<BootReceiver> create(
      Provider<ScheduledSendScheduler> schedulerProvider) {
    return new BootReceiver_MembersInjector(schedulerProvider);
  }

  public static MembersInjector<BootReceiver> create(
      javax.inject.Provider<ScheduledSendScheduler> schedulerProvider) {
    return new BootReceiver_MembersInjector(Providers.asDaggerProvider(schedulerProvider));
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    // Fetched anew on every call, so injecting the same receiver twice can replace its scheduler.
    injectScheduler(instance, schedulerProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null scheduler is stored as given.
   */
  public static void injectScheduler(BootReceiver instance, ScheduledSendScheduler scheduler) {
    instance.scheduler = scheduler;
  }
}
