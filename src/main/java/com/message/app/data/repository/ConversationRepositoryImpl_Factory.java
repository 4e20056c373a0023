/*
 * Assembles a ConversationRepositoryImpl from a Context, four DAO types (ConversationDao,
 * MessageDao, DraftDao and ScheduledMessageDao) and a CoroutineDispatcher. The six providers are
 * stored at construction and read only inside get(), once each and in the constructor's parameter
 * order. get() passes the six values to newInstance, which calls the constructor directly, so each
 * call yields a new repository while sharing whatever objects the providers return. Callers that
 * already hold the dependencies can call newInstance and skip the providers.
 */
package com.message.app.data.repository;

import android.content.Context;

import com.message.app.data.local.dao.ConversationDao;
import com.message.app.data.local.dao.DraftDao;
import com.message.app.data.local.dao.MessageDao;
import com.message.app.data.local.dao.ScheduledMessageDao;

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
public final class ConversationRepositoryImpl_Factory implements Factory<ConversationRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<DraftDao> draftDaoProvider;

  private final Provider<ScheduledMessageDao> scheduledMessageDaoProvider;

  // Source of the dispatcher passed as the constructor's ioDispatcher argument; its value is
  // fetched again on each get().
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ConversationRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<ConversationDao> conversationDaoProvider, Provider<MessageDao> messageDaoProvider,
      Provider<DraftDao> draftDaoProvider, Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.draftDaoProvider = draftDaoProvider;
    this.scheduledMessageDaoProvider = scheduledMessageDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ConversationRepositoryImpl get() {
    // The getters run left to right, Context first and dispatcher last, so a failure in an earlier
    // provider stops the later ones from being called and no repository is built.
    return newInstance(contextProvider.get(), conversationDaoProvider.get(), messageDaoProvider.get(), draftDaoProvider.get(), scheduledMessageDaoProvider.get(), ioDispatcherProvider.get());
  }

  // Each javax.inject provider is wrapped with Providers.asDaggerProvider and passed to the
  // constructor in the same position, so the argument order must match the constructor's.
  public static ConversationRepositoryImpl_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ConversationDao> conversationDaoProvider,
      javax.inject.Provider<MessageDao> messageDaoProvider,
      javax.inject.Provider<DraftDao> draftDaoProvider,
      javax.inject.Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ConversationRepositoryImpl_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(conversationDaoProvider), Providers.asDaggerProvider(messageDaoProvider), Providers.asDaggerProvider(draftDaoProvider), Providers.asDaggerProvider(scheduledMessageDaoProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static ConversationRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<ConversationDao> conversationDaoProvider, Provider<MessageDao> messageDaoProvider,
      Provider<DraftDao> draftDaoProvider, Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ConversationRepositoryImpl_Factory(contextProvider, conversationDaoProvider, messageDaoProvider, draftDaoProvider, scheduledMessageDaoProvider, ioDispatcherProvider);
  }

  // Positional mirror of the repository constructor. A change to that constructor's parameters
  // means changing this signature, the call in get(), the fields and both create overloads
  // together.
  public static ConversationRepositoryImpl newInstance(Context context,
      ConversationDao conversationDao, MessageDao messageDao, DraftDao draftDao,
      ScheduledMessageDao scheduledMessageDao, CoroutineDispatcher ioDispatcher) {
    return new ConversationRepositoryImpl(context, conversationDao, messageDao, draftDao, scheduledMessageDao, ioDispatcher);
  }
}
