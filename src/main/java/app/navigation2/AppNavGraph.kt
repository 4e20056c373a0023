/*
 * Builds the app's navigation graph. AppNavGraph waits for the onboarding flag and shows
 * onboarding until it is true. It then picks one of two NavHosts by available width. Both hosts
 * start at ConversationList, share the same four slide-and-fade transitions, open a pending thread
 * once through LaunchedEffect, and register every other destination through registerDestinations.
 * Each host supplies its own openConversation lambda, which registerDestinations hands to screens
 * that can open a thread and also uses as NewMessage's after-send callback. All navigation goes
 * through the single NavHostController passed down from the caller.
 */
package app.navigation2

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.onboarding.OnboardingScreen
import com.message.app.presentation.navigation.AppLockPin
import com.message.app.presentation.navigation.AppLockSettings
import com.message.app.presentation.navigation.Appearance
import com.message.app.presentation.navigation.ArchivedConversations
import com.message.app.presentation.navigation.Backup
import com.message.app.presentation.navigation.BlockedConversations
import com.message.app.presentation.navigation.Chat
import com.message.app.presentation.navigation.ConversationInfo
import com.message.app.presentation.navigation.ConversationList
import com.message.app.presentation.navigation.KidModeBlockedLog
import com.message.app.presentation.navigation.KidModePin
import com.message.app.presentation.navigation.KidModeSettings
import com.message.app.presentation.navigation.NewMessage
import com.message.app.presentation.navigation.PhoneConversationListDestination
import com.message.app.presentation.navigation.PrivacyPolicy
import com.message.app.presentation.navigation.PrivateConversations
import com.message.app.presentation.navigation.PrivateGate
import com.message.app.presentation.navigation.QuarantinedConversations
import com.message.app.presentation.navigation.ScheduledMessages
import com.message.app.presentation.navigation.Search
import com.message.app.presentation.navigation.Settings
import com.message.app.presentation.navigation.SpamSettings
import com.message.app.presentation.navigation.Starred
import com.message.app.presentation.navigation.Trash
import com.message.app.presentation.viewmodel.OnboardingViewModel

// ── Transitions ────────────────────────────────────────────────────────────

val contentMaxWidth = 840.dp

/**
 * Forward navigation: the new screen starts a quarter of its width to the right and slides in
 * while fading in. On a 1080 px wide container it starts at 270 px. The slide uses
 * FastOutSlowInEasing and the fade uses the default easing; both last 300 ms, so they end
 * together.
 */
val enterTransition: EnterTransition = slideInHorizontally(
            animationSpec = tween(300, easing = FastOutSlowInEasing),
            initialOffsetX = { it / 4 },
        ) +
        fadeIn(tween(300))

/**
 * The outgoing screen moves a quarter width to the left (-270 px at 1080 px) while fading out,
 * mirroring enterTransition.
 */
val exitTransition: ExitTransition = slideOutHorizontally(
            animationSpec = tween(300, easing = FastOutSlowInEasing),
            targetOffsetX = { -it / 4 },
        ) +
        fadeOut(tween(300))

/**
 * On back, the revealed screen comes in from the left, the side exitTransition sent it to, so push
 * and pop read as opposite motions.
 */
val popEnterTransition: EnterTransition = slideInHorizontally(
            animationSpec = tween(300, easing = FastOutSlowInEasing),
            initialOffsetX = { -it / 4 },
        ) +
        fadeIn(tween(300))

/**
 * On back, the popped screen leaves to the right, reversing where enterTransition brought it in
 * from.
 */
val popExitTransition: ExitTransition = slideOutHorizontally(
            animationSpec = tween(300, easing = FastOutSlowInEasing),
            targetOffsetX = { it / 4 },
        ) +
        fadeOut(tween(300))

// ── Hosts ─────────────────────────────────────────────────────────────────

@Composable
fun ExpandedNavHost(
    navController: NavHostController,
    pendingThreadId: Long,
    onPendingThreadHandled: () -> Unit,
) {
    // Thread id of the last conversation opened in this host, or null until one is opened.
    // rememberSaveable keeps it across configuration changes and saved-state restoration, so the
    // list gets the same selection back.
    val selectedThreadId = rememberSaveable { mutableStateOf<Long?>(null) }

    // Opens the pending conversation once, then reports it handled.
    LaunchedEffect(pendingThreadId) {
        // Only positive ids are acted on, so 0 or a negative value means no pending thread. When
        // the caller resets the value after onPendingThreadHandled, the effect restarts but does
        // nothing. Example: 42 sets the selection to 42, pushes Chat(42), then reports it handled.
        if (pendingThreadId > 0L) {
            selectedThreadId.value = pendingThreadId
            navController.navigate(Chat(threadId = pendingThreadId))
            onPendingThreadHandled()
        }
    }

    // The transition lambdas return the same top-level values for every destination, so all routes
    // in this host animate alike.
    NavHost(
        navController = navController,
        startDestination = ConversationList,
        modifier = Modifier.fillMaxSize(),
        enterTransition = { enterTransition },
        exitTransition = { exitTransition },
        popEnterTransition = { popEnterTransition },
        popExitTransition = { popExitTransition },
    ) {
        // Records the selection before pushing Chat. The list below reads selectedThreadId.value
        // inside its content, so it recomposes with the new id.
        val openConversation: (Long) -> Unit = { threadId ->
            selectedThreadId.value = threadId
            navController.navigate(Chat(threadId = threadId))
        }
        composable<ConversationList> {
            ConversationListScreen(
                navController = navController,
                selectedThreadId = selectedThreadId.value,
                openConversation = openConversation,
            )
        }
        // The same lambda serves as both onMessageSent and openConversation. After NewMessage
        // reports a sent thread id, that thread's Chat is pushed just as a tap in a list would
        // push it.
        registerDestinations(navController, openConversation, openConversation)
    }
}

@Composable
fun AppNavGraph(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    pendingThreadId: Long,
    onPendingThreadHandled: () -> Unit,
) {
    // onboardingComplete is collected as Compose state, so each emission recomposes the when
    // below.
    val model: OnboardingViewModel = hiltViewModel()
    val onboardingComplete by model.onboardingComplete.collectAsState()
    when (onboardingComplete) {
        // null means the flag is not yet known, so nothing is drawn until a value arrives.
        null -> Unit
        // The screen gets the same model instance and calls completeOnboarding when it finishes.
        // The branch switches to the hosts only once onboardingComplete emits true.
        false -> OnboardingScreen(
            onFinished = { model.completeOnboarding() },
            viewModel = model,
        )
        // Boundary example: a maxWidth of exactly 840.dp takes the expanded host and 839.dp takes
        // the compact one. Both hosts receive the same controller and pending-thread arguments.
        true -> BoxWithConstraints(modifier.fillMaxSize()) {
            // Wide windows get the expanded host, narrow ones the compact host.
            if (maxWidth >= contentMaxWidth) {
                ExpandedNavHost(navController, pendingThreadId, onPendingThreadHandled)
            } else {
                CompactNavHost(navController, pendingThreadId, onPendingThreadHandled)
            }
        }
    }
}

@Composable
fun CompactNavHost(
    navController: NavHostController,
    pendingThreadId: Long,
    onPendingThreadHandled: () -> Unit,
) {
    // Opens the pending conversation once, then reports it handled.
    LaunchedEffect(pendingThreadId) {
        // Same positive-id guard as the expanded host, but no selection is kept here.
        if (pendingThreadId > 0L) {
            navController.navigate(Chat(threadId = pendingThreadId))
            onPendingThreadHandled()
        }
    }

    NavHost(
        navController = navController,
        startDestination = ConversationList,
        modifier = Modifier.fillMaxSize(),
        enterTransition = { enterTransition },
        exitTransition = { exitTransition },
        popEnterTransition = { popEnterTransition },
        popExitTransition = { popExitTransition },
    ) {
        // Unlike the expanded host, this lambda only pushes Chat and records no selection.
        val openConversation: (Long) -> Unit = { threadId ->
            navController.navigate(Chat(threadId = threadId))
        }
        composable<ConversationList> {
            // The list destination receives the controller and its own back stack entry.
            PhoneConversationListDestination(navController, it)
        }
        registerDestinations(navController, openConversation, openConversation)
    }
}

// ── Registration ──────────────────────────────────────────────────────────

fun NavGraphBuilder.registerDestinations(
    navController: NavHostController,
    onMessageSent: (Long) -> Unit,
    openConversation: (Long) -> Unit,
) {
    composable<Chat> {
        // toRoute decodes the typed Chat route from the entry's arguments, giving the threadId
        // this destination was pushed with.
        val route = it.toRoute<Chat>()
        // Conversation info is pushed for the same threadId. openNewMessage passes the given text
        // as forwardBody and leaves initialAddress at its default.
        ChatScreen(
            threadId = route.threadId,
            onBack = { navController.popBackStack() },
            openConversationInfo = {
                navController.navigate(ConversationInfo(threadId = route.threadId))
            },
            openNewMessage = { navController.navigate(NewMessage(forwardBody = it)) },
        )
    }

    composable<ConversationInfo> {
        val route = it.toRoute<ConversationInfo>()
        ConversationInfoScreen(
            threadId = route.threadId,
            onBack = { navController.popBackStack() },
        )
    }

    composable<NewMessage> {
        // Chat fills only forwardBody and Search fills only initialAddress, so each arrival leaves
        // the other field at its route default. onMessageSent is the host's openConversation.
        val route = it.toRoute<NewMessage>()
        NewMessageScreen(
            onBack = { navController.popBackStack() },
            prefillAddress =
                route.initialAddress,
            prefillBody = route.forwardBody,
            onMessageSent = onMessageSent,
        )
    }

    composable<Search> {
        // A thread chosen in search goes to the host's openConversation; an address goes to a
        // fresh NewMessage as initialAddress.
        SearchScreen(
            onBack = { navController.popBackStack() },
            openConversation = openConversation,
            openNewMessage = { navController.navigate(NewMessage(initialAddress = it)) },
        )
    }

    // Each settings entry passes a variant value that is wrapped in SettingsNavigationAction and
    // invoked right away. Which destination a variant reaches is decided there.
    composable<Settings> {
        SettingsScreen(
            onBack = { navController.popBackStack() },
            onNavigate = { variant -> SettingsNavigationAction(navController, variant).invoke() },
        )
    }

    // The PIN and change-PIN actions use fixed variant values through the same
    // SettingsNavigationAction path as SettingsScreen.
    composable<AppLockSettings> {
        AppLockSettingsScreen(
            onBack = { navController.popBackStack() },
            openPinScreen = { SettingsNavigationAction(navController, 19).invoke() },
            openChangePin = { SettingsNavigationAction(navController, 20).invoke() },
        )
    }

    composable<AppLockPin> {
        AppLockPinScreen(onBack = { navController.popBackStack() })
    }

    // Back from the PIN screen pops normally; only a verified PIN replaces it with
    // KidModeSettings.
    composable<KidModePin> {
        KidModePinScreen(
            onBack = { navController.popBackStack() },
            // RouteLambda kind 24's options: the PIN screen leaves the back stack (inclusive).
            onPinVerified = { navController.navigate(KidModeSettings) { popUpTo<KidModePin> { inclusive = true } } },
        )
    }

    // Like AppLockSettings, both actions go through SettingsNavigationAction with fixed variant
    // values.
    composable<KidModeSettings> {
        KidModeSettingsScreen(
            onBack = { navController.popBackStack() },
            openBlockedLog = { SettingsNavigationAction(navController, 25).invoke() },
            openChangePin = { SettingsNavigationAction(navController, 26).invoke() },
        )
    }

    // The blocked log opens a thread through the host's openConversation, so in the expanded host
    // this also updates the list selection.
    composable<KidModeBlockedLog> {
        KidModeBlockedLogScreen(
            onBack = { navController.popBackStack() },
            openConversation = openConversation,
        )
    }

    // Appearance, ScheduledMessages, SpamSettings, Backup, Trash and PrivacyPolicy take only
    // onBack, which pops the stack.
    composable<Appearance> {
        AppearanceScreen(onBack = { navController.popBackStack() })
    }

    composable<ScheduledMessages> {
        ScheduledScreen(onBack = { navController.popBackStack() })
    }

    composable<SpamSettings> {
        SpamSettingsScreen(onBack = { navController.popBackStack() })
    }

    composable<Backup> {
        BackupScreen(onBack = { navController.popBackStack() })
    }

    composable<Trash> {
        TrashScreen(onBack = { navController.popBackStack() })
    }

    // Starred, archived, blocked, quarantined and private lists all open a thread through the
    // host's openConversation rather than navigating to Chat themselves.
    composable<Starred> {
        StarredScreen(
            onBack = { navController.popBackStack() },
            openConversation = openConversation,
        )
    }

    composable<PrivacyPolicy> {
        PrivacyPolicyScreen(onBack = { navController.popBackStack() })
    }

    composable<ArchivedConversations> {
        ArchivedScreen(
            onBack = { navController.popBackStack() },
            openConversation = openConversation,
        )
    }

    composable<BlockedConversations> {
        BlockedScreen(
            onBack = { navController.popBackStack() },
            openConversation = openConversation,
        )
    }

    composable<QuarantinedConversations> {
        QuarantineScreen(
            onBack = { navController.popBackStack() },
            openConversation = openConversation,
        )
    }

    // After unlocking, navigation continues through SettingsNavigationAction with a fixed variant
    // value.
    composable<PrivateGate> {
        PrivateGateScreen(
            onBack = { navController.popBackStack() },
            onUnlocked = { SettingsNavigationAction(navController, 2).invoke() },
        )
    }

    composable<PrivateConversations> {
        PrivateConversationsScreen(
            onBack = { navController.popBackStack() },
            openConversation = openConversation,
        )
    }
}
