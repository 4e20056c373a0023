/*
 * Builds a ContactsProvider from a Context. get() pulls the Context from the stored provider and
 * passes it to newInstance, which calls the constructor, so each get() yields a new
 * ContactsProvider.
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
public final class ContactsProvider_Factory implements Factory<ContactsProvider> {
  private final Provider<Context> contextProvider;

  public ContactsProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactsProvider get() {
    return newInstance(contextProvider.get());
  }

  // Wraps a javax.inject provider in Dagger's own Provider type with Providers.asDaggerProvider,
  // so both create overloads end up in the same constructor.
  public static ContactsProvider_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new ContactsProvider_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static ContactsProvider_Factory create(Provider<Context> contextProvider) {
    return new ContactsProvider_Factory(contextProvider);
  }

  public static ContactsProvider newInstance(Context context) {
    return new ContactsProvider(context);
  }
}
