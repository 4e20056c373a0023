/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean. create() returns one shared instance
 * held by a nested holder class, which the JVM initializes on first access, and get() boxes the
 * constant true that provide() returns.
 */
package com.message.app.presentation.viewmodel;

import dagger.internal.Factory;

public final class ScheduledMessagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduledMessagesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduledMessagesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ScheduledMessagesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduledMessagesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
