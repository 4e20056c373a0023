/*
 * Supplies the true marker for ArchivedViewModel's map key through one shared factory instance.
 */
package com.message.app.presentation.viewmodel;

import dagger.internal.Factory;

public final class ArchivedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArchivedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArchivedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first use, so INSTANCE is built exactly once, on the first
   * create() call.
   */
  private static final class InstanceHolder {
    static final ArchivedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArchivedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
