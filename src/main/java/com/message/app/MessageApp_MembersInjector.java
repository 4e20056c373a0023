/*
 * Fills MessageApp's workerFactory field: the provider is held from construction, and
 * injectMembers asks it for a factory on each call and hands that to the static
 * injectWorkerFactory.
 */
package com.message.app;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageApp_MembersInjector implements MembersInjector<MessageApp> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public MessageApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<MessageApp> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new MessageApp_MembersInjector(workerFactoryProvider);
  }

  public static MembersInjector<MessageApp> create(
      javax.inject.Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new MessageApp_MembersInjector(Providers.asDaggerProvider(workerFactoryProvider));
  }

  @Override
  public void injectMembers(MessageApp instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * Static and assigns the field directly, so workerFactory must stay visible to this package.
   */
  public static void injectWorkerFactory(MessageApp instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
