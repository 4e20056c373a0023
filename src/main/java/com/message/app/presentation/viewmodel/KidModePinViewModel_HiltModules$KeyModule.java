/*
 * Holds one static provider in the activity-retained component, tagged as a Hilt view-model
 * key-set entry, which returns true.
 */
package com.message.app.presentation.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class KidModePinViewModel_HiltModules$KeyModule {
  /**
   * Private, so provide is only reached statically.
   */
  private KidModePinViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
