/*
 * Creates SpamSettingsViewModel instances for Dagger from a SpamFilter provider and a
 * ThemePreferences provider. Either create overload builds the factory, adapting javax.inject
 * providers with Providers.asDaggerProvider where needed. get() resolves the spam filter first,
 * then the theme preferences, and passes both to newInstance.
 */
package com.message.app.presentation.viewmodel;

import com.message.app.data.filter.SpamFilter;
import com.message.app.data.preferences.ThemePreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SpamSettingsViewModel_Factory implements Factory<SpamSettingsViewModel> {
  private final Provider<SpamFilter> spamFilterProvider;

  private final Provider<ThemePreferences> themePreferencesProvider;

  /**
   * Holds the providers unresolved until get(); the argument order must match newInstance and the
   * view model constructor.
   */
  public SpamSettingsViewModel_Factory(Provider<SpamFilter> spamFilterProvider,
      Provider<ThemePreferences> themePreferencesProvider) {
    this.spamFilterProvider = spamFilterProvider;
    this.themePreferencesProvider = themePreferencesProvider;
  }

  @Override
  public SpamSettingsViewModel get() {
    return newInstance(spamFilterProvider.get(), themePreferencesProvider.get());
  }

  public static SpamSettingsViewModel_Factory create(
      javax.inject.Provider<SpamFilter> spamFilterProvider,
      javax.inject.Provider<ThemePreferences> themePreferencesProvider) {
    return new SpamSettingsViewModel_Factory(Providers.asDaggerProvider(spamFilterProvider), Providers.asDaggerProvider(themePreferencesProvider));
  }

  public static SpamSettingsViewModel_Factory create(Provider<SpamFilter> spamFilterProvider,
      Provider<ThemePreferences> themePreferencesProvider) {
    return new SpamSettingsViewModel_Factory(spamFilterProvider, themePreferencesProvider);
  }

  /**
   * Constructs the view model from dependencies that are already resolved, so no factory or
   * provider is needed.
   */
  public static SpamSettingsViewModel newInstance(SpamFilter spamFilter,
      ThemePreferences themePreferences) {
    return new SpamSettingsViewModel(spamFilter, themePreferences);
  }
}
