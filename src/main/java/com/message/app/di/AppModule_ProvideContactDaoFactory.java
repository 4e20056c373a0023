/*
 * Supplies a ContactDao by taking the MessageDatabase from its provider and passing it to
 * AppModule.provideContactDao, with a null check on the result. Nothing is cached here, so every
 * get call runs the module method again.
 */
package com.message.app.di;

import com.message.app.data.local.dao.ContactDao;
import com.message.app.data.local.database.MessageDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideContactDaoFactory implements Factory<ContactDao> {
  private final Provider<MessageDatabase> dbProvider;

  public AppModule_ProvideContactDaoFactory(Provider<MessageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ContactDao get() {
    // Resolves the database first, because the DAO is obtained from that database.
    return provideContactDao(dbProvider.get());
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider, so the field always holds
   * Dagger's Provider type.
   */
  public static AppModule_ProvideContactDaoFactory create(
      javax.inject.Provider<MessageDatabase> dbProvider) {
    return new AppModule_ProvideContactDaoFactory(Providers.asDaggerProvider(dbProvider));
  }

  public static AppModule_ProvideContactDaoFactory create(Provider<MessageDatabase> dbProvider) {
    return new AppModule_ProvideContactDaoFactory(dbProvider);
  }

  public static ContactDao provideContactDao(MessageDatabase db) {
    // A null return from the module method causes an exception here instead of a null injection.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContactDao(db));
  }
}
