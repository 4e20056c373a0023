/*
 * Exposes SpamSettingsViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean:
 * get() boxes the static provide() result, and create() returns one shared instance every time.
 */
package com.message.app.presentation.viewmodel;

import dagger.internal.Factory;

public final class SpamSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpamSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SpamSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized only when create() first reads INSTANCE, so the JVM builds it once.
   */
  private static final class InstanceHolder {
    static final SpamSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpamSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
