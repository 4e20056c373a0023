/*
 * Supplies the ScheduledMessageDao by taking the MessageDatabase from its provider and passing it
 * to AppModule.provideScheduledMessageDao, with a null check on the result. This is the same DAO
 * type that ScheduledMessageWorker_Factory takes through its own provider. get keeps nothing
 * between calls.
 */
package com.message.app.di;

import com.message.app.data.local.dao.ScheduledMessageDao;
import com.message.app.data.local.database.MessageDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideScheduledMessageDaoFactory implements Factory<ScheduledMessageDao> {
  private final Provider<MessageDatabase> dbProvider;

  public AppModule_ProvideScheduledMessageDaoFactory(Provider<MessageDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ScheduledMessageDao get() {
    // Resolves the database first and then asks the module for the DAO, once per call.
    return provideScheduledMessageDao(dbProvider.get());
  }

  /**
   * Adapts a javax.inject provider to Dagger's Provider type so both overloads store the same
   * field type.
   */
  public static AppModule_ProvideScheduledMessageDaoFactory create(
      javax.inject.Provider<MessageDatabase> dbProvider) {
    return new AppModule_ProvideScheduledMessageDaoFactory(Providers.asDaggerProvider(dbProvider));
  }

  public static AppModule_ProvideScheduledMessageDaoFactory create(
      Provider<MessageDatabase> dbProvider) {
    return new AppModule_ProvideScheduledMessageDaoFactory(dbProvider);
  }

  public static ScheduledMessageDao provideScheduledMessageDao(MessageDatabase db) {
    // Fails right away with an exception if the module method returns null, so no worker or other
    // consumer receives a null ScheduledMessageDao.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideScheduledMessageDao(db));
  }
}
