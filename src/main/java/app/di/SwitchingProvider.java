/*
 * Builds one ViewModel per call, choosing the class by the index it was given. Each case gathers
 * constructor arguments from the application component's providers and helper methods and, for a
 * few screens, from the owning factory's SavedStateHandle. ViewModelFactory creates one instance
 * per index from 0 to 21 and exposes them under class-name keys, so the index set here and there
 * must stay in step. Each get() call constructs a new object; whether its dependencies are shared
 * depends on the component's providers.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import com.message.app.presentation.viewmodel.AppLockPinViewModel;
import com.message.app.presentation.viewmodel.AppLockSettingsViewModel;
import com.message.app.presentation.viewmodel.AppLockViewModel;
import com.message.app.presentation.viewmodel.ArchivedViewModel;
import com.message.app.presentation.viewmodel.BackupViewModel;
import com.message.app.presentation.viewmodel.BlockedViewModel;
import com.message.app.presentation.viewmodel.ChatViewModel;
import com.message.app.presentation.viewmodel.ConversationListViewModel;
import com.message.app.presentation.viewmodel.KidModeBlockedLogViewModel;
import com.message.app.presentation.viewmodel.KidModePinViewModel;
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel;
import com.message.app.presentation.viewmodel.NewMessageViewModel;
import com.message.app.presentation.viewmodel.OnboardingViewModel;
import com.message.app.presentation.viewmodel.PrivateConversationsViewModel;
import com.message.app.presentation.viewmodel.PrivateGateViewModel;
import com.message.app.presentation.viewmodel.QuarantineViewModel;
import com.message.app.presentation.viewmodel.ScheduledMessagesViewModel;
import com.message.app.presentation.viewmodel.SearchViewModel;
import com.message.app.presentation.viewmodel.SettingsViewModel;
import com.message.app.presentation.viewmodel.SpamSettingsViewModel;
import com.message.app.presentation.viewmodel.StarredViewModel;
import com.message.app.presentation.viewmodel.TrashViewModel;

import coroutines.DispatchersModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Provides the ViewModel instance selected by index
 */
public final class SwitchingProvider implements u3.c_2 {

    /**
     * Source of repository, manager and preference providers plus helper methods such as
     * scheduledSendScheduler.
     */
    public final ApplicationComponentImpl componentImpl;

    /**
     * Owning factory; only its savedStateHandle is read, in cases 0, 6 and 9.
     */
    public final ViewModelFactory viewModelImpl;

    /**
     * Selects the ViewModel class in get(); valid values run from 0 to 21.
     */
    public final int index;

    public SwitchingProvider(ApplicationComponentImpl componentImpl, ViewModelFactory viewModelImpl, int index) {
        this.componentImpl = componentImpl;
        this.viewModelImpl = viewModelImpl;
        this.index = index;
    }

    @Override
    public final Object get() {
        ViewModelFactory factory = viewModelImpl;
        ApplicationComponentImpl component = componentImpl;
        int i = index;
        // Any index outside 0..21 reaches the default branch and throws an AssertionError carrying
        // that index.
        switch (i) {
            case 0: // com.message.app.presentation.viewmodel.AppLockPinViewModel
                // Read when get() runs, so the handle belongs to the factory that created this
                // provider.
                SavedStateHandle savedStateHandle = factory.savedStateHandle;
                // Arguments are positional, so changing a ViewModel's constructor parameters means
                // changing its case here in the same order.
                return new AppLockPinViewModel(savedStateHandle, component.appLockRepositoryProvider.get(), component.preferencesProvider.get());
            case 1: // com.message.app.presentation.viewmodel.AppLockSettingsViewModel
                // Cases 1, 2 and 14 take the same two arguments, the app-lock repository and
                // preferences, in that order.
                return new AppLockSettingsViewModel(component.appLockRepositoryProvider.get(), component.preferencesProvider.get());
            case 2: // com.message.app.presentation.viewmodel.AppLockViewModel
                return new AppLockViewModel(component.appLockRepositoryProvider.get(), component.preferencesProvider.get());
            case 3: // com.message.app.presentation.viewmodel.ArchivedViewModel
                // Cases 3 and 5 take only the conversation repository.
                return new ArchivedViewModel(component.conversationRepositoryProvider.get());
            case 4: // com.message.app.presentation.viewmodel.BackupViewModel
                return new BackupViewModel(component.backupManagerProvider.get(), component.preferencesProvider.get(), component.smsRepositoryProvider.get());
            case 5: // com.message.app.presentation.viewmodel.BlockedViewModel
                return new BlockedViewModel(component.conversationRepositoryProvider.get());
            case 6: // com.message.app.presentation.viewmodel.ChatViewModel
                SavedStateHandle savedStateHandle0 = factory.savedStateHandle;
                // The context comes from provideContext on the component's
                // applicationContextModule, the same way as in cases 7, 11 and 18;
                // scheduledSendScheduler is a static helper taking the component, also used in
                // cases 16 and 18.
                Object chatViewModel = new ChatViewModel(savedStateHandle0, ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.conversationRepositoryProvider.get(), component.messageRepositoryProvider.get(), component.smsRepositoryProvider.get(), component.contactResolverProvider.get(), component.contactRepositoryProvider.get(), ApplicationComponentImpl.scheduledSendScheduler(component), component.scheduledMessageRepositoryProvider.get(), component.preferencesProvider.get(), component.linkPreviewRepositoryProvider.get(), component.notificationManagerProvider.get(), component.messageNotifierProvider.get());
                return chatViewModel;
            case 7: // com.message.app.presentation.viewmodel.ConversationListViewModel
                // Only this case takes a dispatcher, obtained from
                // DispatchersModule.provideDispatcher() rather than from the component.
                Object conversationListViewModel = new ConversationListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.conversationRepositoryProvider.get(), component.smsRepositoryProvider.get(), component.contactRepositoryProvider.get(), component.notificationManagerProvider.get(), component.updateManagerProvider.get(), component.preferencesProvider.get(), component.permissionManagerProvider.get(), DispatchersModule.provideDispatcher());
                return conversationListViewModel;
            case 8: // com.message.app.presentation.viewmodel.KidModeBlockedLogViewModel
                // The blocked-log repository comes from an instance method on the component rather
                // than a provider field; case 10 obtains it the same way.
                Object kidModeBlockedLogViewModel = new KidModeBlockedLogViewModel(component.kidModeBlockedLogRepository(), component.kidModeRepositoryProvider.get());
                return kidModeBlockedLogViewModel;
            case 9: // com.message.app.presentation.viewmodel.KidModePinViewModel
                SavedStateHandle savedStateHandle4 = factory.savedStateHandle;
                // As in cases 0 and 6, the saved-state handle is the first argument, ahead of the
                // repositories.
                Object kidModePinViewModel = new KidModePinViewModel(savedStateHandle4, component.kidModeRepositoryProvider.get(), component.preferencesProvider.get());
                return kidModePinViewModel;
            case 10: // com.message.app.presentation.viewmodel.KidModeSettingsViewModel
                // kidModeContactsProvider is read only in this case.
                Object kidModeSettingsViewModel = new KidModeSettingsViewModel(component.kidModeRepositoryProvider.get(), component.contactRepositoryProvider.get(), component.kidModeContactsProvider.get(), component.preferencesProvider.get(), component.kidModeBlockedLogRepository());
                return kidModeSettingsViewModel;
            case 11: // com.message.app.presentation.viewmodel.NewMessageViewModel
                Object newMessageViewModel = new NewMessageViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.contactRepositoryProvider.get(), component.smsRepositoryProvider.get(), component.conversationRepositoryProvider.get(), component.preferencesProvider.get(), component.kidModeRepositoryProvider.get());
                return newMessageViewModel;
            case 12: // com.message.app.presentation.viewmodel.OnboardingViewModel
                // Cases 7 and 12 are the two that take the permission manager.
                return new OnboardingViewModel(component.preferencesProvider.get(), component.permissionManagerProvider.get());
            case 13: // com.message.app.presentation.viewmodel.PrivateConversationsViewModel
                return new PrivateConversationsViewModel(component.conversationRepositoryProvider.get(), component.appLockRepositoryProvider.get());
            case 14: // com.message.app.presentation.viewmodel.PrivateGateViewModel
                return new PrivateGateViewModel(component.appLockRepositoryProvider.get(), component.preferencesProvider.get());
            case 15: // com.message.app.presentation.viewmodel.QuarantineViewModel
                // quarantineRepository is a static helper on ApplicationComponentImpl that takes
                // the component, the same form as scheduledSendScheduler.
                Object quarantineViewModel = new QuarantineViewModel(component.conversationRepositoryProvider.get(), ApplicationComponentImpl.quarantineRepository(component));
                return quarantineViewModel;
            case 16: // com.message.app.presentation.viewmodel.ScheduledMessagesViewModel
                Object scheduledMessagesViewModel = new ScheduledMessagesViewModel(ApplicationComponentImpl.scheduledSendScheduler(component), component.scheduledMessageRepositoryProvider.get());
                return scheduledMessagesViewModel;
            case 17: // com.message.app.presentation.viewmodel.SearchViewModel
                // The kid-mode repository reaches this case as well as cases 8 to 11.
                Object searchViewModel = new SearchViewModel(component.messageRepositoryProvider.get(), component.contactRepositoryProvider.get(), component.conversationRepositoryProvider.get(), component.kidModeRepositoryProvider.get());
                return searchViewModel;
            case 18: // com.message.app.presentation.viewmodel.SettingsViewModel
                // exportManager() is an instance method on the component, called only in this
                // case.
                Object settingsViewModel = new SettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.preferencesProvider.get(), component.themeRepositoryProvider.get(), component.updateManagerProvider.get(), component.appIconManagerProvider.get(), ApplicationComponentImpl.scheduledSendScheduler(component), component.exportManager());
                return settingsViewModel;
            case 19: // com.message.app.presentation.viewmodel.SpamSettingsViewModel
                // The spam filter and spam rule providers appear only in this case.
                Object spamSettingsViewModel = new SpamSettingsViewModel(component.spamFilterProvider.get(), component.preferencesProvider.get(), component.spamRuleRepositoryProvider.get());
                return spamSettingsViewModel;
            case 20: // com.message.app.presentation.viewmodel.StarredViewModel
                // Cases 20 and 21 both start with the message and contact repositories; case 21
                // adds preferences.
                Object starredViewModel = new StarredViewModel(component.messageRepositoryProvider.get(), component.contactRepositoryProvider.get());
                return starredViewModel;
            case 21: // com.message.app.presentation.viewmodel.TrashViewModel
                Object trashViewModel = new TrashViewModel(component.messageRepositoryProvider.get(), component.contactRepositoryProvider.get(), component.preferencesProvider.get());
                return trashViewModel;
            default: throw new AssertionError(index);
        }
    }
}
