/*
 * Contributes ScheduledMessagesViewModel to two class-keyed multibinding maps through
 * LazyClassKey. BindsModule's abstract binds method maps the class to the injected view model
 * typed as ViewModel and needs no body. KeyModule.provide maps the same class to true and is also
 * reached through the KeyModule ProvideFactory.
 */
package com.message.app.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScheduledMessagesViewModel_HiltModules {
  private ScheduledMessagesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScheduledMessagesViewModel.class)
    public abstract ViewModel binds(ScheduledMessagesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScheduledMessagesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
