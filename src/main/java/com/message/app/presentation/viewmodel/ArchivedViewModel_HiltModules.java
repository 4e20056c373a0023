/*
 * Registers ArchivedViewModel under its own class in two maps. BindsModule maps the class to the
 * ViewModel instance, and KeyModule maps the same class to true.
 */
package com.message.app.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArchivedViewModel_HiltModules {
  private ArchivedViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(ArchivedViewModel.class)
    public abstract ViewModel binds(ArchivedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ArchivedViewModel.class)
    public static boolean provide() {
      // The value is only a marker; the key, ArchivedViewModel's class, carries the meaning.
      return true;
    }
  }
}
