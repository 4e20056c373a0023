package app.navigation2

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.message.app.presentation.navigation.ArchivedConversations
import com.message.app.presentation.navigation.Backup
import com.message.app.presentation.navigation.BlockedConversations
import com.message.app.presentation.navigation.NewMessage
import com.message.app.presentation.navigation.ScheduledMessages
import com.message.app.presentation.navigation.Search
import com.message.app.presentation.navigation.Settings
import com.message.app.presentation.navigation.Starred

/**
 * The list destination of both hosts: the conversation list, its menu entries navigating to their
 * routes.
 */
@Composable
fun ConversationListScreen(
    navController: NavHostController,
    selectedThreadId: Long?,
    openConversation: (Long) -> Unit,
) = app.ui.conversation.ConversationListScreen(
    onConversationClick = openConversation,
    onNewMessageClick = { navController.navigate(NewMessage()) },
    onSearchClick = { navController.navigate(Search) },
    onSettingsClick = { navController.navigate(Settings) },
    onArchivedClick = { navController.navigate(ArchivedConversations) },
    onBlockedClick = { navController.navigate(BlockedConversations) },
    onScheduledClick = { navController.navigate(ScheduledMessages) },
    onStarredClick = { navController.navigate(Starred) },
    onBackupClick = { navController.navigate(Backup) },
    highlightThreadId = selectedThreadId,
)
