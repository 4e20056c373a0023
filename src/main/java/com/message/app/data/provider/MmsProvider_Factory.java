/*
 * Supplies MmsProvider objects from a Context. get() asks the Context provider once per call and
 * hands the result to newInstance, so every get() constructs a new MmsProvider rather than reusing
 * one.
 */
package com.message.app.data.provider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MmsProvider_Factory implements Factory<MmsProvider> {
  private final Provider<Context> contextProvider;

  public MmsProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MmsProvider get() {
    return newInstance(contextProvider.get());
  }

  public static MmsProvider_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new MmsProvider_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static MmsProvider_Factory create(Provider<Context> contextProvider) {
    return new MmsProvider_Factory(contextProvider);
  }

  // Direct constructor call that skips the providers, usable when a Context is already in hand.
  public static MmsProvider newInstance(Context context) {
    return new MmsProvider(context);
  }
}
