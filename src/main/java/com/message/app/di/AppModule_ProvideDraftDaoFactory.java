/*
 * Supplies a DraftDao by taking the MessageDatabase from its provider and passing it to
 * AppModule.provideDraftDao, then checking the result for null. No instance is kept, so each get
 * call repeats the lookup.
 */
package com.message.app.di;

import com.message.app.data.local.dao.DraftDao;
import com.message.app.data.local.database.MessageDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideDraftDaoFactory implements Factory<DraftDao> {
  private final Provider<MessageDatabase> dbProvider;

  public AppModule_ProvideDraftDaoFactory(Provider<MessageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public DraftDao get() {
    // Resolves the database on every call, before the module method is invoked.
    return provideDraftDao(dbProvider.get());
  }

  /**
   * Converts the javax.inject provider with Providers.asDaggerProvider, and then delegates to the
   * constructor.
   */
  public static AppModule_ProvideDraftDaoFactory create(
      javax.inject.Provider<MessageDatabase> dbProvider) {
    return new AppModule_ProvideDraftDaoFactory(Providers.asDaggerProvider(dbProvider));
  }

  public static AppModule_ProvideDraftDaoFactory create(Provider<MessageDatabase> dbProvider) {
    return new AppModule_ProvideDraftDaoFactory(dbProvider);
  }

  public static DraftDao provideDraftDao(MessageDatabase db) {
    // checkNotNullFromProvides throws when the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDraftDao(db));
  }
}
