/*
 * Implements the OtpCleanupWorker assisted factory by handing each create call to an
 * OtpCleanupWorker_Factory, which adds the MessageDao and ThemePreferences to the runtime
 * arguments. The static methods wrap one new implementation in an InstanceFactory, so every
 * request for the provider returns that same object.
 */
package com.message.app.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class OtpCleanupWorker_AssistedFactory_Impl implements OtpCleanupWorker_AssistedFactory {
  private final OtpCleanupWorker_Factory delegateFactory;

  OtpCleanupWorker_AssistedFactory_Impl(OtpCleanupWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OtpCleanupWorker create(Context appContext, WorkerParameters workerParams) {
    // Builds a separate worker on every call, and nothing is reused between calls.
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<OtpCleanupWorker_AssistedFactory> create(
      OtpCleanupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new OtpCleanupWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Works like create above, but returns Dagger's internal Provider type instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<OtpCleanupWorker_AssistedFactory> createFactoryProvider(
      OtpCleanupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new OtpCleanupWorker_AssistedFactory_Impl(delegateFactory));
  }
}
