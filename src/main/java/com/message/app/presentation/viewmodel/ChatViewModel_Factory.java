/*
 * Builds a ChatViewModel from ten providers: saved state, a Context, the conversation, message and
 * SMS repositories, the MMS and contacts providers, the scheduled-message DAO, theme preferences
 * and drafts. The constructor only stores the providers; nothing is fetched until get(), which
 * asks each provider for one value and passes all ten to newInstance. newInstance calls the
 * ChatViewModel constructor directly, so its parameter order must match that constructor exactly.
 * The two create overloads differ only in provider type; each javax.inject provider is wrapped
 * with Providers.asDaggerProvider.
 */
package com.message.app.presentation.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.message.app.data.local.dao.ScheduledMessageDao;
import com.message.app.data.preferences.ThemePreferences;
import com.message.app.data.provider.ContactsProvider;
import com.message.app.data.provider.MmsProvider;
import com.message.app.data.repository.DraftRepository;
import com.message.app.domain.repository.ConversationRepository;
import com.message.app.domain.repository.MessageRepository;
import com.message.app.domain.repository.SmsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  /**
   * Like every field here, this is held as a provider rather than a value. The object is obtained
   * when get() builds a ChatViewModel, not when the factory is constructed.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<SmsRepository> smsRepositoryProvider;

  /**
   * Despite lacking the Provider suffix, mmsProvider and contactsProvider hold providers of
   * MmsProvider and ContactsProvider. Call get() on them to obtain the objects.
   */
  private final Provider<MmsProvider> mmsProvider;

  private final Provider<ContactsProvider> contactsProvider;

  private final Provider<ScheduledMessageDao> scheduledMessageDaoProvider;

  private final Provider<ThemePreferences> themePreferencesProvider;

  private final Provider<DraftRepository> draftRepositoryProvider;

  /**
   * Only stores the providers. No provider is invoked here, so building the factory builds none of
   * its dependencies.
   */
  public ChatViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> appContextProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<SmsRepository> smsRepositoryProvider, Provider<MmsProvider> mmsProvider,
      Provider<ContactsProvider> contactsProvider,
      Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      Provider<ThemePreferences> themePreferencesProvider,
      Provider<DraftRepository> draftRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appContextProvider = appContextProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.smsRepositoryProvider = smsRepositoryProvider;
    this.mmsProvider = mmsProvider;
    this.contactsProvider = contactsProvider;
    this.scheduledMessageDaoProvider = scheduledMessageDaoProvider;
    this.themePreferencesProvider = themePreferencesProvider;
    this.draftRepositoryProvider = draftRepositoryProvider;
  }

  @Override
  public ChatViewModel get() {
    // Makes ten provider calls, evaluated left to right: saved state first, drafts last. If one
    // throws, the later providers are not called and no ChatViewModel is created. Each call of
    // get() yields a new ChatViewModel.
    return newInstance(savedStateHandleProvider.get(), appContextProvider.get(), conversationRepositoryProvider.get(), messageRepositoryProvider.get(), smsRepositoryProvider.get(), mmsProvider.get(), contactsProvider.get(), scheduledMessageDaoProvider.get(), themePreferencesProvider.get(), draftRepositoryProvider.get());
  }

  public static ChatViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<ConversationRepository> conversationRepositoryProvider,
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<SmsRepository> smsRepositoryProvider,
      javax.inject.Provider<MmsProvider> mmsProvider,
      javax.inject.Provider<ContactsProvider> contactsProvider,
      javax.inject.Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      javax.inject.Provider<ThemePreferences> themePreferencesProvider,
      javax.inject.Provider<DraftRepository> draftRepositoryProvider) {
    // Each of the ten javax.inject providers is wrapped in the same position. A caller holding
    // Dagger providers resolves to the overload below instead, because Dagger's Provider extends
    // javax.inject.Provider.
    return new ChatViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(appContextProvider), Providers.asDaggerProvider(conversationRepositoryProvider), Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(smsRepositoryProvider), Providers.asDaggerProvider(mmsProvider), Providers.asDaggerProvider(contactsProvider), Providers.asDaggerProvider(scheduledMessageDaoProvider), Providers.asDaggerProvider(themePreferencesProvider), Providers.asDaggerProvider(draftRepositoryProvider));
  }

  public static ChatViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> appContextProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<SmsRepository> smsRepositoryProvider, Provider<MmsProvider> mmsProvider,
      Provider<ContactsProvider> contactsProvider,
      Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      Provider<ThemePreferences> themePreferencesProvider,
      Provider<DraftRepository> draftRepositoryProvider) {
    return new ChatViewModel_Factory(savedStateHandleProvider, appContextProvider, conversationRepositoryProvider, messageRepositoryProvider, smsRepositoryProvider, mmsProvider, contactsProvider, scheduledMessageDaoProvider, themePreferencesProvider, draftRepositoryProvider);
  }

  /**
   * Skips providers entirely, so a caller that already holds the ten objects can build a
   * ChatViewModel directly. The arguments go through in the same order.
   */
  public static ChatViewModel newInstance(SavedStateHandle savedStateHandle, Context appContext,
      ConversationRepository conversationRepository, MessageRepository messageRepository,
      SmsRepository smsRepository, MmsProvider mmsProvider, ContactsProvider contactsProvider,
      ScheduledMessageDao scheduledMessageDao, ThemePreferences themePreferences,
      DraftRepository draftRepository) {
    return new ChatViewModel(savedStateHandle, appContext, conversationRepository, messageRepository, smsRepository, mmsProvider, contactsProvider, scheduledMessageDao, themePreferences, draftRepository);
  }
}
