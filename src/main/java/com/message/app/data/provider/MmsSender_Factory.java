/*
 * Supplies MmsSender objects built from a Context and an MmsTransport. get() reads both stored
 * providers in argument order, Context first, then passes them to newInstance, which constructs a
 * new MmsSender each time. Whether the MmsTransport is shared across senders depends on the
 * provider given to the factory.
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
public final class MmsSender_Factory implements Factory<MmsSender> {
  private final Provider<Context> contextProvider;

  // Source of the MmsTransport handed to each MmsSender; it is read on every get(), not once when
  // the factory is constructed.
  private final Provider<MmsTransport> mmsTransportProvider;

  public MmsSender_Factory(Provider<Context> contextProvider,
      Provider<MmsTransport> mmsTransportProvider) {
    this.contextProvider = contextProvider;
    this.mmsTransportProvider = mmsTransportProvider;
  }

  @Override
  public MmsSender get() {
    return newInstance(contextProvider.get(), mmsTransportProvider.get());
  }

  public static MmsSender_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MmsTransport> mmsTransportProvider) {
    return new MmsSender_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(mmsTransportProvider));
  }

  public static MmsSender_Factory create(Provider<Context> contextProvider,
      Provider<MmsTransport> mmsTransportProvider) {
    return new MmsSender_Factory(contextProvider, mmsTransportProvider);
  }

  public static MmsSender newInstance(Context context, MmsTransport mmsTransport) {
    return new MmsSender(context, mmsTransport);
  }
}
