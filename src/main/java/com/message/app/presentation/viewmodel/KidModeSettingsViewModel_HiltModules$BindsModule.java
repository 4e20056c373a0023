/*
 * Dagger module in the view-model component that puts KidModeSettingsViewModel into Hilt's
 * view-model map.
 */
package com.message.app.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class KidModeSettingsViewModel_HiltModules$BindsModule {
  private KidModeSettingsViewModel_HiltModules$BindsModule() {
  }

  /**
   * Dagger implements this binding and stores the instance as a ViewModel under its class-name
   * key. That key is the same string the KeyModule adds to the key set.
   */
  @Binds
  @IntoMap
  @StringKey("com.message.app.presentation.viewmodel.KidModeSettingsViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(KidModeSettingsViewModel vm);
}
