/*
 * Builds OtpCleanupWorker instances by joining the runtime Context and WorkerParameters with a
 * MessageDao and a ThemePreferences taken from two stored providers. The assisted factory
 * implementation calls get once per worker. Both create overloads construct the factory, and
 * newInstance holds the only call to the worker constructor.
 */
package com.message.app.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.message.app.data.local.dao.MessageDao;
import com.message.app.data.preferences.ThemePreferences;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OtpCleanupWorker_Factory {
  private final Provider<MessageDao> messageDaoProvider;

  /**
   * Supplies the ThemePreferences that goes in as the worker's fourth constructor argument.
   */
  private final Provider<ThemePreferences> themePreferencesProvider;

  public OtpCleanupWorker_Factory(Provider<MessageDao> messageDaoProvider,
      Provider<ThemePreferences> themePreferencesProvider) {
    this.messageDaoProvider = messageDaoProvider;
    this.themePreferencesProvider = themePreferencesProvider;
  }

  /**
   * Asks both providers again on each call before building, so each worker gets whatever those
   * providers return at that moment.
   */
  public OtpCleanupWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, messageDaoProvider.get(), themePreferencesProvider.get());
  }

  /**
   * Converts the javax.inject providers with Providers.asDaggerProvider so the fields keep a
   * single provider type.
   */
  public static OtpCleanupWorker_Factory create(javax.inject.Provider<MessageDao> messageDaoProvider,
      javax.inject.Provider<ThemePreferences> themePreferencesProvider) {
    return new OtpCleanupWorker_Factory(Providers.asDaggerProvider(messageDaoProvider), Providers.asDaggerProvider(themePreferencesProvider));
  }

  public static OtpCleanupWorker_Factory create(Provider<MessageDao> messageDaoProvider,
      Provider<ThemePreferences> themePreferencesProvider) {
    return new OtpCleanupWorker_Factory(messageDaoProvider, themePreferencesProvider);
  }

  /**
   * Skips the providers and takes resolved dependencies, passing them to the constructor in the
   * order context, parameters, DAO, preferences.
   */
  public static OtpCleanupWorker newInstance(Context appContext, WorkerParameters workerParams,
      MessageDao messageDao, ThemePreferences themePreferences) {
    return new OtpCleanupWorker(appContext, workerParams, messageDao, themePreferences);
  }
}
