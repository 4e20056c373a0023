/*
 * Supplies SystemMmsTransport objects wired to a Context, an MmsSenderCompat and an ApnHelper. The
 * three providers are held from construction and read on each get(), whose values go straight to
 * newInstance and then the constructor. Each get() therefore builds a fresh transport. If the
 * MmsSenderCompat provider creates an object per call, each transport also gets a fresh
 * MmsSenderCompat.
 */
package com.message.app.data.provider;

import android.content.Context;

import com.message.app.util.ApnHelper;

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
public final class SystemMmsTransport_Factory implements Factory<SystemMmsTransport> {
  private final Provider<Context> contextProvider;

  private final Provider<MmsSenderCompat> mmsSenderCompatProvider;

  private final Provider<ApnHelper> apnHelperProvider;

  public SystemMmsTransport_Factory(Provider<Context> contextProvider,
      Provider<MmsSenderCompat> mmsSenderCompatProvider, Provider<ApnHelper> apnHelperProvider) {
    this.contextProvider = contextProvider;
    this.mmsSenderCompatProvider = mmsSenderCompatProvider;
    this.apnHelperProvider = apnHelperProvider;
  }

  @Override
  public SystemMmsTransport get() {
    // Arguments are evaluated left to right, so the Context is fetched before the MmsSenderCompat
    // and the ApnHelper. Reordering them changes the order of any side effects in those providers,
    // and an exception from an earlier provider stops the later ones from running.
    return newInstance(contextProvider.get(), mmsSenderCompatProvider.get(), apnHelperProvider.get());
  }

  public static SystemMmsTransport_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MmsSenderCompat> mmsSenderCompatProvider,
      javax.inject.Provider<ApnHelper> apnHelperProvider) {
    return new SystemMmsTransport_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(mmsSenderCompatProvider), Providers.asDaggerProvider(apnHelperProvider));
  }

  public static SystemMmsTransport_Factory create(Provider<Context> contextProvider,
      Provider<MmsSenderCompat> mmsSenderCompatProvider, Provider<ApnHelper> apnHelperProvider) {
    return new SystemMmsTransport_Factory(contextProvider, mmsSenderCompatProvider, apnHelperProvider);
  }

  public static SystemMmsTransport newInstance(Context context, MmsSenderCompat mmsSenderCompat,
      ApnHelper apnHelper) {
    return new SystemMmsTransport(context, mmsSenderCompat, apnHelper);
  }
}
