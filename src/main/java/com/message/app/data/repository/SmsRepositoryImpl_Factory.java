/*
 * Builds an SmsRepositoryImpl from eight dependencies: a Context, the MessageDatabase, message and
 * conversation DAOs, an MmsProvider, an MmsSender, ThemePreferences and a CoroutineDispatcher. The
 * factory keeps one provider per dependency and reads none of them until get(), which fetches all
 * eight in constructor order and hands them to newInstance. newInstance calls the constructor
 * directly, so each get() gives a new repository. Whether two repositories share a database, DAO
 * or sender depends on the providers passed to create or to the constructor.
 */
package com.message.app.data.repository;

import android.content.Context;

import com.message.app.data.local.dao.ConversationDao;
import com.message.app.data.local.dao.MessageDao;
import com.message.app.data.local.database.MessageDatabase;
import com.message.app.data.preferences.ThemePreferences;
import com.message.app.data.provider.MmsProvider;
import com.message.app.data.provider.MmsSender;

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
public final class SmsRepositoryImpl_Factory implements Factory<SmsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<MessageDatabase> databaseProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  // Holds a Provider of MmsProvider even though it lacks the Provider suffix the other fields
  // carry; get() calls it to obtain the MmsProvider.
  private final Provider<MmsProvider> mmsProvider;

  // If this provider builds a new MmsSender per call, as MmsSender_Factory does, each repository
  // also causes a fresh MmsSender to be constructed, along with whatever MmsTransport that
  // sender's provider supplies.
  private final Provider<MmsSender> mmsSenderProvider;

  private final Provider<ThemePreferences> themePreferencesProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SmsRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<MessageDatabase> databaseProvider, Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider, Provider<MmsProvider> mmsProvider,
      Provider<MmsSender> mmsSenderProvider, Provider<ThemePreferences> themePreferencesProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.mmsProvider = mmsProvider;
    this.mmsSenderProvider = mmsSenderProvider;
    this.themePreferencesProvider = themePreferencesProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SmsRepositoryImpl get() {
    // Arguments are evaluated left to right, so the eight providers are called in the listed
    // order; an exception from any one stops the rest and no repository is returned.
    return newInstance(contextProvider.get(), databaseProvider.get(), messageDaoProvider.get(), conversationDaoProvider.get(), mmsProvider.get(), mmsSenderProvider.get(), themePreferencesProvider.get(), ioDispatcherProvider.get());
  }

  public static SmsRepositoryImpl_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MessageDatabase> databaseProvider,
      javax.inject.Provider<MessageDao> messageDaoProvider,
      javax.inject.Provider<ConversationDao> conversationDaoProvider,
      javax.inject.Provider<MmsProvider> mmsProvider,
      javax.inject.Provider<MmsSender> mmsSenderProvider,
      javax.inject.Provider<ThemePreferences> themePreferencesProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Adapts each javax.inject provider with Providers.asDaggerProvider and passes them in
    // constructor order; the other overload takes Dagger providers as they are and skips the
    // wrapping.
    return new SmsRepositoryImpl_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(databaseProvider), Providers.asDaggerProvider(messageDaoProvider), Providers.asDaggerProvider(conversationDaoProvider), Providers.asDaggerProvider(mmsProvider), Providers.asDaggerProvider(mmsSenderProvider), Providers.asDaggerProvider(themePreferencesProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static SmsRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<MessageDatabase> databaseProvider, Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider, Provider<MmsProvider> mmsProvider,
      Provider<MmsSender> mmsSenderProvider, Provider<ThemePreferences> themePreferencesProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SmsRepositoryImpl_Factory(contextProvider, databaseProvider, messageDaoProvider, conversationDaoProvider, mmsProvider, mmsSenderProvider, themePreferencesProvider, ioDispatcherProvider);
  }

  public static SmsRepositoryImpl newInstance(Context context, MessageDatabase database,
      MessageDao messageDao, ConversationDao conversationDao, MmsProvider mmsProvider,
      MmsSender mmsSender, ThemePreferences themePreferences, CoroutineDispatcher ioDispatcher) {
    return new SmsRepositoryImpl(context, database, messageDao, conversationDao, mmsProvider, mmsSender, themePreferences, ioDispatcher);
  }
}
