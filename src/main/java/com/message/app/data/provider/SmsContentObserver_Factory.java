/*
 * Supplies SmsContentObserver objects that each receive an SmsRepository. get() reads the
 * repository provider and constructs a new observer per call, so two get() calls give two
 * observers, which share one repository only if its provider returns the same object.
 */
package com.message.app.data.provider;

import com.message.app.domain.repository.SmsRepository;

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
public final class SmsContentObserver_Factory implements Factory<SmsContentObserver> {
  private final Provider<SmsRepository> smsRepositoryProvider;

  public SmsContentObserver_Factory(Provider<SmsRepository> smsRepositoryProvider) {
    this.smsRepositoryProvider = smsRepositoryProvider;
  }

  @Override
  public SmsContentObserver get() {
    return newInstance(smsRepositoryProvider.get());
  }

  // Adapts a javax.inject provider with Providers.asDaggerProvider before storing it, so this
  // overload and the one below leave the factory in the same state.
  public static SmsContentObserver_Factory create(javax.inject.Provider<SmsRepository> smsRepositoryProvider) {
    return new SmsContentObserver_Factory(Providers.asDaggerProvider(smsRepositoryProvider));
  }

  public static SmsContentObserver_Factory create(Provider<SmsRepository> smsRepositoryProvider) {
    return new SmsContentObserver_Factory(smsRepositoryProvider);
  }

  public static SmsContentObserver newInstance(SmsRepository smsRepository) {
    return new SmsContentObserver(smsRepository);
  }
}
