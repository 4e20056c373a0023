/*
 * Creates one SwitchingProvider per ViewModel, each given this factory and a fixed index from 0 to
 * 21, and hands them out in a map keyed by fully qualified ViewModel class name. A provider's
 * get() later reads this factory's SavedStateHandle and the application component to build the
 * instance, so the index each field receives must match the case in SwitchingProvider.get() that
 * builds the class its map key names. The assisted map is always empty, and the keyed map is
 * rebuilt on every getHiltViewModelMap call.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import java.util.Collections;
import java.util.Map;

/**
 * Holds the ViewModel providers, keyed by ViewModel class name
 */
public final class ViewModelFactory extends ElevationToken {

    /**
     * Handle for the ViewModels that need per-screen saved state, read by SwitchingProvider cases
     * 0, 6 and 9.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Each provider field holds the SwitchingProvider whose index selects the matching ViewModel;
     * it builds nothing until get() is called.
     */
    public final SwitchingProvider appLockPinViewModelProvider;

    public final SwitchingProvider appLockSettingsViewModelProvider;

    public final SwitchingProvider appLockViewModelProvider;

    public final SwitchingProvider archivedViewModelProvider;

    public final SwitchingProvider backupViewModelProvider;

    public final SwitchingProvider blockedViewModelProvider;

    public final SwitchingProvider chatViewModelProvider;

    public final SwitchingProvider conversationListViewModelProvider;

    public final SwitchingProvider kidModeBlockedLogViewModelProvider;

    public final SwitchingProvider kidModePinViewModelProvider;

    public final SwitchingProvider kidModeSettingsViewModelProvider;

    public final SwitchingProvider newMessageViewModelProvider;

    public final SwitchingProvider onboardingViewModelProvider;

    public final SwitchingProvider privateConversationsViewModelProvider;

    public final SwitchingProvider privateGateViewModelProvider;

    public final SwitchingProvider quarantineViewModelProvider;

    public final SwitchingProvider scheduledMessagesViewModelProvider;

    public final SwitchingProvider searchViewModelProvider;

    public final SwitchingProvider settingsViewModelProvider;

    public final SwitchingProvider spamSettingsViewModelProvider;

    public final SwitchingProvider starredViewModelProvider;

    public final SwitchingProvider trashViewModelProvider;

    public ViewModelFactory(ApplicationComponentImpl componentImpl, ActivityRetainedComponentImpl activity,
            SavedStateHandle savedStateHandle) {
        // The handle is assigned before any provider is made; the providers receive this factory
        // while it is still being constructed and read savedStateHandle only later, inside get().
        this.savedStateHandle = savedStateHandle;
        // Indices follow the alphabetical order of the class names, the same order as the switch
        // cases; adding a ViewModel takes a field, an unused index, a matching case in
        // SwitchingProvider.get() and a map entry.
        this.appLockPinViewModelProvider = new SwitchingProvider(componentImpl, this, 0);
        this.appLockSettingsViewModelProvider = new SwitchingProvider(componentImpl, this, 1);
        this.appLockViewModelProvider = new SwitchingProvider(componentImpl, this, 2);
        this.archivedViewModelProvider = new SwitchingProvider(componentImpl, this, 3);
        this.backupViewModelProvider = new SwitchingProvider(componentImpl, this, 4);
        this.blockedViewModelProvider = new SwitchingProvider(componentImpl, this, 5);
        this.chatViewModelProvider = new SwitchingProvider(componentImpl, this, 6);
        this.conversationListViewModelProvider = new SwitchingProvider(componentImpl, this, 7);
        this.kidModeBlockedLogViewModelProvider = new SwitchingProvider(componentImpl, this, 8);
        this.kidModePinViewModelProvider = new SwitchingProvider(componentImpl, this, 9);
        this.kidModeSettingsViewModelProvider = new SwitchingProvider(componentImpl, this, 10);
        this.newMessageViewModelProvider = new SwitchingProvider(componentImpl, this, 11);
        this.onboardingViewModelProvider = new SwitchingProvider(componentImpl, this, 12);
        this.privateConversationsViewModelProvider = new SwitchingProvider(componentImpl, this, 13);
        this.privateGateViewModelProvider = new SwitchingProvider(componentImpl, this, 14);
        this.quarantineViewModelProvider = new SwitchingProvider(componentImpl, this, 15);
        this.scheduledMessagesViewModelProvider = new SwitchingProvider(componentImpl, this, 16);
        this.searchViewModelProvider = new SwitchingProvider(componentImpl, this, 17);
        this.settingsViewModelProvider = new SwitchingProvider(componentImpl, this, 18);
        this.spamSettingsViewModelProvider = new SwitchingProvider(componentImpl, this, 19);
        this.starredViewModelProvider = new SwitchingProvider(componentImpl, this, 20);
        this.trashViewModelProvider = new SwitchingProvider(componentImpl, this, 21);
    }

    /**
     * Builds a new map on every call from the provider fields, which stay the same for the
     * factory's lifetime.
     */
    @Override
    public final Map getHiltViewModelMap() {
        // The 22 given to g2.v_2 equals the number of entries put below; the map it exposes as
        // builder.a is then filled directly.
        g2.v_2 builder = new g2.v_2(22);
        Map providers = builder.a;
        // Each key must name the class that its provider's index builds, since lookup by name
        // returns that provider as it is.
        providers.put("com.message.app.presentation.viewmodel.AppLockPinViewModel", appLockPinViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.AppLockSettingsViewModel", appLockSettingsViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.AppLockViewModel", appLockViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.ArchivedViewModel", archivedViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.BackupViewModel", backupViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.BlockedViewModel", blockedViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.ChatViewModel", chatViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.ConversationListViewModel", conversationListViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.KidModeBlockedLogViewModel", kidModeBlockedLogViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.KidModePinViewModel", kidModePinViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.KidModeSettingsViewModel", kidModeSettingsViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.NewMessageViewModel", newMessageViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.OnboardingViewModel", onboardingViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.PrivateConversationsViewModel", privateConversationsViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.PrivateGateViewModel", privateGateViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.QuarantineViewModel", quarantineViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.ScheduledMessagesViewModel", scheduledMessagesViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.SearchViewModel", searchViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.SettingsViewModel", settingsViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.SpamSettingsViewModel", spamSettingsViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.StarredViewModel", starredViewModelProvider);
        providers.put("com.message.app.presentation.viewmodel.TrashViewModel", trashViewModelProvider);
        // With 22 entries always present, the unmodifiable view is the branch taken, so the map
        // given to u3.b_2 is read-only.
        Map map = providers.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(providers);
        return new u3.b_2(map);
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // Returns an empty map on every call, whatever the factory holds.
        return Collections.emptyMap();
    }
}
