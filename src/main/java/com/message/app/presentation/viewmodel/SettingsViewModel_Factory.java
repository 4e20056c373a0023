/*
 * Builds SettingsViewModel instances for Dagger from providers of the context, theme preferences,
 * update checker and app icon manager. A factory is made by create, either from javax.inject
 * providers adapted with Providers.asDaggerProvider or from Dagger providers used directly. Its
 * get() resolves all four before handing them to newInstance, the only caller of the constructor
 * in this class.
 */
package com.message.app.presentation.viewmodel;

import android.content.Context;

import com.message.app.data.preferences.ThemePreferences;
import com.message.app.util.AppIconManager;
import com.message.app.util.UpdateChecker;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ThemePreferences> themePreferencesProvider;

  private final Provider<UpdateChecker> updateCheckerProvider;

  private final Provider<AppIconManager> appIconManagerProvider;

  /**
   * Stores the four providers without querying any, so construction is deferred to get(). The
   * parameter order is context, theme preferences, update checker and app icon manager, matching
   * newInstance.
   */
  public SettingsViewModel_Factory(Provider<Context> contextProvider,
      Provider<ThemePreferences> themePreferencesProvider,
      Provider<UpdateChecker> updateCheckerProvider,
      Provider<AppIconManager> appIconManagerProvider) {
    this.contextProvider = contextProvider;
    this.themePreferencesProvider = themePreferencesProvider;
    this.updateCheckerProvider = updateCheckerProvider;
    this.appIconManagerProvider = appIconManagerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call resolves the four providers in that order and returns a new SettingsViewModel.
    return newInstance(contextProvider.get(), themePreferencesProvider.get(), updateCheckerProvider.get(), appIconManagerProvider.get());
  }

  public static SettingsViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ThemePreferences> themePreferencesProvider,
      javax.inject.Provider<UpdateChecker> updateCheckerProvider,
      javax.inject.Provider<AppIconManager> appIconManagerProvider) {
    return new SettingsViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(themePreferencesProvider), Providers.asDaggerProvider(updateCheckerProvider), Providers.asDaggerProvider(appIconManagerProvider));
  }

  public static SettingsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ThemePreferences> themePreferencesProvider,
      Provider<UpdateChecker> updateCheckerProvider,
      Provider<AppIconManager> appIconManagerProvider) {
    return new SettingsViewModel_Factory(contextProvider, themePreferencesProvider, updateCheckerProvider, appIconManagerProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies and can be used without a factory.
   */
  public static SettingsViewModel newInstance(Context context, ThemePreferences themePreferences,
      UpdateChecker updateChecker, AppIconManager appIconManager) {
    return new SettingsViewModel(context, themePreferences, updateChecker, appIconManager);
  }
}
