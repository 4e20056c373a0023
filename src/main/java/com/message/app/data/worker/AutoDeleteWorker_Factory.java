/*
 * Builds AutoDeleteWorker instances by joining a caller-supplied Context and WorkerParameters with
 * a MessageDao and SettingsStore taken from two stored providers. The assisted factory
 * implementation calls get once for each worker. Both create overloads end in the public
 * constructor. newInstance is the one place the worker constructor is called, so a change to that
 * constructor's parameters needs only this call updated.
 */
package com.message.app.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.prefs.SettingsStore;
import com.message.app.data.local.dao.MessageDao;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AutoDeleteWorker_Factory {
  private final Provider<MessageDao> messageDaoProvider;

  /**
   * Supplies the SettingsStore that goes in as the worker's fourth constructor argument.
   */
  private final Provider<SettingsStore> appPreferencesProvider;

  public AutoDeleteWorker_Factory(Provider<MessageDao> messageDaoProvider,
      Provider<SettingsStore> appPreferencesProvider) {
    this.messageDaoProvider = messageDaoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public AutoDeleteWorker get(Context appContext, WorkerParameters workerParams) {
    // The caller supplies the context and parameters. The MessageDao and SettingsStore come
    // from their providers on every call.
    return newInstance(appContext, workerParams, messageDaoProvider.get(), appPreferencesProvider.get());
  }

  /**
   * Accepts javax.inject providers and converts each to Dagger's Provider type with
   * Providers.asDaggerProvider before storing it.
   */
  public static AutoDeleteWorker_Factory create(javax.inject.Provider<MessageDao> messageDaoProvider,
      javax.inject.Provider<SettingsStore> appPreferencesProvider) {
    return new AutoDeleteWorker_Factory(Providers.asDaggerProvider(messageDaoProvider), Providers.asDaggerProvider(appPreferencesProvider));
  }

  public static AutoDeleteWorker_Factory create(Provider<MessageDao> messageDaoProvider,
      Provider<SettingsStore> appPreferencesProvider) {
    return new AutoDeleteWorker_Factory(messageDaoProvider, appPreferencesProvider);
  }

  /**
   * Takes dependencies that are already resolved and calls the constructor directly, in the order
   * context, parameters, DAO, settings.
   */
  public static AutoDeleteWorker newInstance(Context appContext, WorkerParameters workerParams,
      MessageDao messageDao, SettingsStore appPreferences) {
    return new AutoDeleteWorker(appContext, workerParams, messageDao, appPreferences);
  }
}
