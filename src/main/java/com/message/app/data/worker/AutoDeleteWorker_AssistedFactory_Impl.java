/*
 * Implements the AutoDeleteWorker assisted factory by passing each create call to an
 * AutoDeleteWorker_Factory, which adds the injected dependencies to the caller's context and
 * parameters. The two static methods wrap one new implementation in an InstanceFactory, so the
 * graph hands that same factory object out whenever the provider is asked.
 */
package com.message.app.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AutoDeleteWorker_AssistedFactory_Impl implements AutoDeleteWorker_AssistedFactory {
  /**
   * Holds the dependency providers, so this class carries no state of its own beyond this
   * reference.
   */
  private final AutoDeleteWorker_Factory delegateFactory;

  AutoDeleteWorker_AssistedFactory_Impl(AutoDeleteWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AutoDeleteWorker create(Context appContext, WorkerParameters workerParams) {
    // Keeps no cache: each call returns a new worker built by the delegate.
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<AutoDeleteWorker_AssistedFactory> create(
      AutoDeleteWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AutoDeleteWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create above, but typed as Dagger's internal Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<AutoDeleteWorker_AssistedFactory> createFactoryProvider(
      AutoDeleteWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AutoDeleteWorker_AssistedFactory_Impl(delegateFactory));
  }
}
