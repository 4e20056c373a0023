/*
 * Holds two Dagger modules keyed by TrashViewModel's class. BindsModule maps that key to the view
 * model as a ViewModel, and KeyModule maps the same key to true.
 */
package com.message.app.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TrashViewModel_HiltModules {
  private TrashViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TrashViewModel.class)
    public abstract ViewModel binds(TrashViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TrashViewModel.class)
    public static boolean provide() {
      // Always true, so the entry records only that the key is present.
      return true;
    }
  }
}
