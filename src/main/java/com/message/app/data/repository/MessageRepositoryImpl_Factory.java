/*
 * Supplies MessageRepositoryImpl objects that pair a MessageDao with a CoroutineDispatcher. The
 * two providers are kept from construction and read only in get(), DAO first, after which
 * newInstance calls the constructor. Every get() therefore returns a new repository, and nothing
 * is cached here.
 */
package com.message.app.data.repository;

import com.message.app.data.local.dao.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MessageRepositoryImpl_Factory implements Factory<MessageRepositoryImpl> {
  private final Provider<MessageDao> messageDaoProvider;

  // Provides the dispatcher handed to the repository as ioDispatcher; which dispatcher it returns
  // is decided by whatever provider is passed in when this factory is built.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MessageRepositoryImpl_Factory(Provider<MessageDao> messageDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.messageDaoProvider = messageDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MessageRepositoryImpl get() {
    return newInstance(messageDaoProvider.get(), ioDispatcherProvider.get());
  }

  public static MessageRepositoryImpl_Factory create(javax.inject.Provider<MessageDao> messageDaoProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MessageRepositoryImpl_Factory(Providers.asDaggerProvider(messageDaoProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static MessageRepositoryImpl_Factory create(Provider<MessageDao> messageDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MessageRepositoryImpl_Factory(messageDaoProvider, ioDispatcherProvider);
  }

  // Lets code that already holds a MessageDao and a dispatcher build the repository without going
  // through providers.
  public static MessageRepositoryImpl newInstance(MessageDao messageDao,
      CoroutineDispatcher ioDispatcher) {
    return new MessageRepositoryImpl(messageDao, ioDispatcher);
  }
}
