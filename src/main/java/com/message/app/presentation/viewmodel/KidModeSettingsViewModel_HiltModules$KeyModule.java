package com.message.app.presentation.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class KidModeSettingsViewModel_HiltModules$KeyModule {
  private KidModeSettingsViewModel_HiltModules$KeyModule() {
  }

  /**
   * Adds KidModeSettingsViewModel's class name to the key set at activity-retained scope, the key
   * under which the BindsModule maps it.
   */
  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {
    return "com.message.app.presentation.viewmodel.KidModeSettingsViewModel";
  }
}
