/*
 * Supplies a ConversationDao by taking the MessageDatabase from its provider and passing it
 * through AppModule.provideConversationDao, with a null check on the result. The class holds only
 * the database provider, and each get call repeats the whole lookup.
 */
package com.message.app.di;

import com.message.app.data.local.dao.ConversationDao;
import com.message.app.data.local.database.MessageDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideConversationDaoFactory implements Factory<ConversationDao> {
  private final Provider<MessageDatabase> dbProvider;

  public AppModule_ProvideConversationDaoFactory(Provider<MessageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ConversationDao get() {
    // Asks the provider for the database on every call, so this factory adds no caching of its
    // own.
    return provideConversationDao(dbProvider.get());
  }

  /**
   * Converts the javax.inject provider to Dagger's Provider type, and the second overload then
   * stores it unchanged.
   */
  public static AppModule_ProvideConversationDaoFactory create(
      javax.inject.Provider<MessageDatabase> dbProvider) {
    return new AppModule_ProvideConversationDaoFactory(Providers.asDaggerProvider(dbProvider));
  }

  public static AppModule_ProvideConversationDaoFactory create(
      Provider<MessageDatabase> dbProvider) {
    return new AppModule_ProvideConversationDaoFactory(dbProvider);
  }

  public static ConversationDao provideConversationDao(MessageDatabase db) {
    // checkNotNullFromProvides throws when the module method returns null, so callers never
    // receive a null ConversationDao from this path.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConversationDao(db));
  }
}
