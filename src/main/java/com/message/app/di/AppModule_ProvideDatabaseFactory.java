/*
 * Supplies the MessageDatabase that all the DAO factories here depend on, by passing a Context
 * from its provider to AppModule.provideDatabase. get keeps no instance, so each call runs the
 * module's database construction again.
 */
package com.message.app.di;

import android.content.Context;

import com.message.app.data.local.database.MessageDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideDatabaseFactory implements Factory<MessageDatabase> {
  /**
   * Supplies the Context passed to the module's database method, and this is the only input the
   * database needs here.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  /**
   * Wraps a javax.inject Context provider so it matches the Dagger Provider field type.
   */
  public static AppModule_ProvideDatabaseFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProvideDatabaseFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideDatabaseFactory(contextProvider);
  }

  public static MessageDatabase provideDatabase(Context context) {
    // Throws if the module method returns null, so a failed database construction fails here and
    // not later in a DAO factory.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDatabase(context));
  }
}
