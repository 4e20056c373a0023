/*
 * Fills MainActivity's SmsContentObserver, ThemePreferences and ContactsProvider fields from three
 * providers that are stored when the injector is built. Each injectMembers call asks every
 * provider for a value and writes it into the activity's field, in this order: observer, theme
 * preferences, contacts. The static inject methods each set one field, so a caller can set a
 * single field without going through a provider.
 */
package com.message.app.presentation.ui;

import com.message.app.data.preferences.ThemePreferences;
import com.message.app.data.provider.ContactsProvider;
import com.message.app.data.provider.SmsContentObserver;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SmsContentObserver> smsContentObserverProvider;

  private final Provider<ThemePreferences> themePreferencesProvider;

  private final Provider<ContactsProvider> contactsProvider;

  public MainActivity_MembersInjector(Provider<SmsContentObserver> smsContentObserverProvider,
      Provider<ThemePreferences> themePreferencesProvider,
      Provider<ContactsProvider> contactsProvider) {
    this.smsContentObserverProvider = smsContentObserverProvider;
    this.themePreferencesProvider = themePreferencesProvider;
    this.contactsProvider = contactsProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SmsContentObserver> smsContentObserverProvider,
      Provider<ThemePreferences> themePreferencesProvider,
      Provider<ContactsProvider> contactsProvider) {
    return new MainActivity_MembersInjector(smsContentObserverProvider, themePreferencesProvider, contactsProvider);
  }

  /**
   * This overload accepts plain javax.inject providers and wraps each one with
   * Providers.asDaggerProvider, so the constructor only ever receives Dagger providers. A caller
   * that passes Dagger providers gets the overload above instead, because Dagger's Provider
   * extends javax.inject.Provider and Java picks the more specific signature.
   */
  public static MembersInjector<MainActivity> create(
      javax.inject.Provider<SmsContentObserver> smsContentObserverProvider,
      javax.inject.Provider<ThemePreferences> themePreferencesProvider,
      javax.inject.Provider<ContactsProvider> contactsProvider) {
    return new MainActivity_MembersInjector(Providers.asDaggerProvider(smsContentObserverProvider), Providers.asDaggerProvider(themePreferencesProvider), Providers.asDaggerProvider(contactsProvider));
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Every injectMembers call runs get() again. Whether the same object comes back each time
    // depends on the binding's scope, not on this class.
    injectSmsContentObserver(instance, smsContentObserverProvider.get());
    injectThemePreferences(instance, themePreferencesProvider.get());
    injectContactsProvider(instance, contactsProvider.get());
  }

  public static void injectSmsContentObserver(MainActivity instance,
      SmsContentObserver smsContentObserver) {
    // This is a direct field write, so the field in MainActivity cannot be private. Any earlier
    // value is overwritten.
    instance.smsContentObserver = smsContentObserver;
  }

  public static void injectThemePreferences(MainActivity instance,
      ThemePreferences themePreferences) {
    instance.themePreferences = themePreferences;
  }

  public static void injectContactsProvider(MainActivity instance,
      ContactsProvider contactsProvider) {
    instance.contactsProvider = contactsProvider;
  }
}
