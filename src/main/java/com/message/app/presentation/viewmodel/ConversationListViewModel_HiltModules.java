/*
 * Registers ConversationListViewModel in two class-keyed map multibindings: BindsModule maps the
 * class to the view model instance typed as ViewModel, and KeyModule maps the same class to true.
 * Both use LazyClassKey, so the key is carried by the class name rather than by a loaded Class
 * object.
 */
package com.message.app.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConversationListViewModel_HiltModules {
  private ConversationListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConversationListViewModel.class)
    public abstract ViewModel binds(ConversationListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConversationListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
