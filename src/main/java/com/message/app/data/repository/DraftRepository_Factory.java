/*
 * Supplies DraftRepository objects built from a DraftDao and a CoroutineDispatcher. get() reads
 * the DAO provider, then the dispatcher provider, and passes both to newInstance, which constructs
 * a new repository per call. Whether repositories share a DAO or dispatcher depends only on what
 * those providers return.
 */
package com.message.app.data.repository;

import com.message.app.data.local.dao.DraftDao;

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
public final class DraftRepository_Factory implements Factory<DraftRepository> {
  private final Provider<DraftDao> draftDaoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DraftRepository_Factory(Provider<DraftDao> draftDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.draftDaoProvider = draftDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DraftRepository get() {
    return newInstance(draftDaoProvider.get(), ioDispatcherProvider.get());
  }

  // Both javax.inject providers are wrapped with Providers.asDaggerProvider, so this overload and
  // the one below store the same field types and behave alike in get().
  public static DraftRepository_Factory create(javax.inject.Provider<DraftDao> draftDaoProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DraftRepository_Factory(Providers.asDaggerProvider(draftDaoProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static DraftRepository_Factory create(Provider<DraftDao> draftDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DraftRepository_Factory(draftDaoProvider, ioDispatcherProvider);
  }

  public static DraftRepository newInstance(DraftDao draftDao, CoroutineDispatcher ioDispatcher) {
    return new DraftRepository(draftDao, ioDispatcher);
  }
}
