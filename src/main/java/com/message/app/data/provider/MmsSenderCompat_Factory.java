package com.message.app.data.provider;

import android.content.Context;

import app.update.ApnResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies MmsSenderCompat from a Context and an ApnResolver, making a new object on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MmsSenderCompat_Factory implements Factory<MmsSenderCompat> {
  private final Provider<Context> contextProvider;

  private final Provider<ApnResolver> apnHelperProvider;

  public MmsSenderCompat_Factory(Provider<Context> contextProvider,
      Provider<ApnResolver> apnHelperProvider) {
    this.contextProvider = contextProvider;
    this.apnHelperProvider = apnHelperProvider;
  }

  @Override
  public MmsSenderCompat get() {
    // Java evaluates arguments left to right, so the Context is requested before the ApnResolver.
    // Keep this order if either provider has side effects.
    return newInstance(contextProvider.get(), apnHelperProvider.get());
  }

  public static MmsSenderCompat_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApnResolver> apnHelperProvider) {
    return new MmsSenderCompat_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(apnHelperProvider));
  }

  public static MmsSenderCompat_Factory create(Provider<Context> contextProvider,
      Provider<ApnResolver> apnHelperProvider) {
    return new MmsSenderCompat_Factory(contextProvider, apnHelperProvider);
  }

  // Lets callers build the object from ready values without going through providers.
  public static MmsSenderCompat newInstance(Context context, ApnResolver apnHelper) {
    return new MmsSenderCompat(context, apnHelper);
  }
}
