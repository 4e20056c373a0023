/*
 * Supplies a BlockedNumberDao by taking a MessageDatabase from its provider and passing it to
 * AppModule.provideBlockedNumberDao, then rejecting a null result. get keeps no instance, so each
 * call resolves the database again and calls the module method again.
 */
package com.message.app.di;

import com.message.app.data.local.dao.BlockedNumberDao;
import com.message.app.data.local.database.MessageDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideBlockedNumberDaoFactory implements Factory<BlockedNumberDao> {
  /**
   * Holds the source of the MessageDatabase from which the DAO is obtained.
   */
  private final Provider<MessageDatabase> dbProvider;

  public AppModule_ProvideBlockedNumberDaoFactory(Provider<MessageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BlockedNumberDao get() {
    return provideBlockedNumberDao(dbProvider.get());
  }

  /**
   * Converts a javax.inject provider to Dagger's Provider type before storing it.
   */
  public static AppModule_ProvideBlockedNumberDaoFactory create(
      javax.inject.Provider<MessageDatabase> dbProvider) {
    return new AppModule_ProvideBlockedNumberDaoFactory(Providers.asDaggerProvider(dbProvider));
  }

  public static AppModule_ProvideBlockedNumberDaoFactory create(
      Provider<MessageDatabase> dbProvider) {
    return new AppModule_ProvideBlockedNumberDaoFactory(dbProvider);
  }

  public static BlockedNumberDao provideBlockedNumberDao(MessageDatabase db) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing DAO fails
    // here instead of at the injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBlockedNumberDao(db));
  }
}
