/*
 * Abstract holder, installed in the view-model component, with one abstract method marked for
 * Hilt's view-model map that takes AppLockViewModel as a ViewModel.
 */
package com.message.app.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class AppLockViewModel_HiltModules$BindsModule {
  /**
   * Private, so the class is never instantiated.
   */
  private AppLockViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(AppLockViewModel vm);
}
