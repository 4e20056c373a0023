/*
 * Fills MmsReceiver's apnHelper field with an ApnResolver taken from a provider. The javax.inject
 * create overload adapts its provider and then uses the same constructor.
 */
package com.message.app.service;

import app.update.ApnResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MmsReceiver_MembersInjector implements MembersInjector<MmsReceiver> {
  private final Provider<ApnResolver> apnHelperProvider;

  /**
   * Keeps the provider only; no ApnResolver is fetched until injectMembers runs.
   */
  public MmsReceiver_MembersInjector(Provider<ApnResolver> apnHelperProvider) {
    this.apnHelperProvider = apnHelperProvider;
  }

  public static MembersInjector<MmsReceiver> create(Provider<ApnResolver> apnHelperProvider) {
    return new MmsReceiver_MembersInjector(apnHelperProvider);
  }

  public static MembersInjector<MmsReceiver> create(
      javax.inject.Provider<ApnResolver> apnHelperProvider) {
    return new MmsReceiver_MembersInjector(Providers.asDaggerProvider(apnHelperProvider));
  }

  @Override
  public void injectMembers(MmsReceiver instance) {
    // Asks the provider on each call and does not cache the ApnResolver here.
    injectApnHelper(instance, apnHelperProvider.get());
  }

  /**
   * Assigns the field with no null check, and works the same when called directly.
   */
  public static void injectApnHelper(MmsReceiver instance, ApnResolver apnHelper) {
    instance.apnHelper = apnHelper;
  }
}
