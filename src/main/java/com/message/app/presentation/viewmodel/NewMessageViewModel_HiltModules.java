/*
 * Adds NewMessageViewModel to two maps keyed by its class through LazyClassKey: BindsModule binds
 * the instance as a ViewModel, and KeyModule adds true under the same key. Private constructors
 * prevent instantiation of the outer class and both modules.
 */
package com.message.app.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewMessageViewModel_HiltModules {
  private NewMessageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewMessageViewModel.class)
    public abstract ViewModel binds(NewMessageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewMessageViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
