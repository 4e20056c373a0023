/*
 * Builds ScheduledMessageWorker instances by joining the runtime Context and WorkerParameters with
 * a ScheduledMessageDao and an SmsRepository taken from two stored providers. get is the entry
 * point for building a worker. newInstance holds the only call to the worker constructor, and both
 * create overloads store the providers through the public constructor.
 */
package com.message.app.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.message.app.data.local.dao.ScheduledMessageDao;
import com.message.app.domain.repository.SmsRepository;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ScheduledMessageWorker_Factory {
  /**
   * Supplies the ScheduledMessageDao that goes in as the worker's third constructor argument.
   */
  private final Provider<ScheduledMessageDao> scheduledMessageDaoProvider;

  /**
   * Supplies the SmsRepository that goes in as the worker's fourth constructor argument.
   */
  private final Provider<SmsRepository> smsRepositoryProvider;

  public ScheduledMessageWorker_Factory(Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      Provider<SmsRepository> smsRepositoryProvider) {
    this.scheduledMessageDaoProvider = scheduledMessageDaoProvider;
    this.smsRepositoryProvider = smsRepositoryProvider;
  }

  /**
   * Resolves both dependencies from their providers on every call and passes them with the
   * caller's context and parameters, so each call produces a new worker.
   */
  public ScheduledMessageWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, scheduledMessageDaoProvider.get(), smsRepositoryProvider.get());
  }

  /**
   * Accepts javax.inject providers and converts each with Providers.asDaggerProvider, so both
   * overloads produce a factory holding Dagger providers.
   */
  public static ScheduledMessageWorker_Factory create(
      javax.inject.Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      javax.inject.Provider<SmsRepository> smsRepositoryProvider) {
    return new ScheduledMessageWorker_Factory(Providers.asDaggerProvider(scheduledMessageDaoProvider), Providers.asDaggerProvider(smsRepositoryProvider));
  }

  public static ScheduledMessageWorker_Factory create(
      Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      Provider<SmsRepository> smsRepositoryProvider) {
    return new ScheduledMessageWorker_Factory(scheduledMessageDaoProvider, smsRepositoryProvider);
  }

  /**
   * Constructs the worker directly from resolved dependencies, in the order context, parameters,
   * DAO, repository. No providers are involved.
   */
  public static ScheduledMessageWorker newInstance(Context appContext,
      WorkerParameters workerParams, ScheduledMessageDao scheduledMessageDao,
      SmsRepository smsRepository) {
    return new ScheduledMessageWorker(appContext, workerParams, scheduledMessageDao, smsRepository);
  }
}
