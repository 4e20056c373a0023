/*
 * Builds a BackupViewModel from a BackupManager provider and a ThemePreferences provider. get()
 * fetches one value from each provider, backup manager first, and passes both to newInstance,
 * which calls the constructor with the same argument order. The javax.inject create overload wraps
 * both providers with Providers.asDaggerProvider; the other overload passes them through
 * unchanged.
 */
package com.message.app.presentation.viewmodel;

import com.message.app.data.backup.BackupManager;
import com.message.app.data.preferences.ThemePreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BackupViewModel_Factory implements Factory<BackupViewModel> {
  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<ThemePreferences> themePreferencesProvider;

  public BackupViewModel_Factory(Provider<BackupManager> backupManagerProvider,
      Provider<ThemePreferences> themePreferencesProvider) {
    this.backupManagerProvider = backupManagerProvider;
    this.themePreferencesProvider = themePreferencesProvider;
  }

  @Override
  public BackupViewModel get() {
    // Java evaluates arguments left to right, so backupManagerProvider.get() runs before
    // themePreferencesProvider.get(). If the first call throws, the second never runs. Each call
    // makes a new BackupViewModel.
    return newInstance(backupManagerProvider.get(), themePreferencesProvider.get());
  }

  public static BackupViewModel_Factory create(
      javax.inject.Provider<BackupManager> backupManagerProvider,
      javax.inject.Provider<ThemePreferences> themePreferencesProvider) {
    return new BackupViewModel_Factory(Providers.asDaggerProvider(backupManagerProvider), Providers.asDaggerProvider(themePreferencesProvider));
  }

  public static BackupViewModel_Factory create(Provider<BackupManager> backupManagerProvider,
      Provider<ThemePreferences> themePreferencesProvider) {
    return new BackupViewModel_Factory(backupManagerProvider, themePreferencesProvider);
  }

  public static BackupViewModel newInstance(BackupManager backupManager,
      ThemePreferences themePreferences) {
    return new BackupViewModel(backupManager, themePreferences);
  }
}
