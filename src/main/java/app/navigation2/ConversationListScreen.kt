package app.navigation2

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.message.app.presentation.navigation.Backup
import com.message.app.presentation.navigation.ScheduledMessages

/**
 * The list destination of both hosts: the conversation list, its menu entries navigating to their
 * routes (ScreenNavigationAction's variants where it has one).
 */
@Composable
fun ConversationListScreen(
    navController: NavHostController,
    selectedThreadId: Long?,
    openConversation: (Long) -> Unit,
) = app.ui.conversation.ConversationListScreen(
    onConversationClick = openConversation,
    onNewMessageClick = { ScreenNavigationAction(navController, 0).invoke() },
    onSearchClick = { ScreenNavigationAction(navController, 1).invoke() },
    onSettingsClick = { ScreenNavigationAction(navController, 2).invoke() },
    onArchivedClick = { ScreenNavigationAction(navController, 3).invoke() },
    onBlockedClick = { ScreenNavigationAction(navController, 4).invoke() },
    onScheduledClick = { navController.navigate(ScheduledMessages) },
    onStarredClick = { ScreenNavigationAction(navController, 6).invoke() },
    onBackupClick = { navController.navigate(Backup) },
    onQuarantineClick = { ScreenNavigationAction(navController, 5).invoke() },
    onPrivateClick = { ScreenNavigationAction(navController, 7).invoke() },
    highlightThreadId = selectedThreadId,
)
