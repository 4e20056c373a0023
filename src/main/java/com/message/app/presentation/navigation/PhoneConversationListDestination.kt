/*
 * Serves as the phone layout's conversation list, turning each of the screen's callbacks into a
 * push onto the shared navigation controller. Most callbacks navigate to a typed route. Two of
 * them go through ScreenNavigationAction. Each push stacks above this list, so back from any of
 * them returns here.
 */
package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation2.ScreenNavigationAction
import app.ui.conversation.ConversationListScreen

@Composable
fun AnimatedContentScope.PhoneConversationListDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    ConversationListScreen(
        onConversationClick = { threadId ->
            navController.navigate(Chat(threadId))
        },
        onNewMessageClick = {
            navController.navigate(NewMessage())
        },
        onSearchClick = {
            navController.navigate(Search)
        },
        onSettingsClick = {
            navController.navigate(Settings)
        },
        onArchivedClick = {
            navController.navigate(ArchivedConversations)
        },
        onBlockedClick = {
            navController.navigate(BlockedConversations)
        },
        onScheduledClick = {
            navController.navigate(ScheduledMessages)
        },
        onStarredClick = {
            navController.navigate(Starred)
        },
        onBackupClick = {
            navController.navigate(Backup)
        },
        onQuarantineClick = {
            ScreenNavigationAction(navController, 5).invoke()
        },
        onPrivateClick = {
            ScreenNavigationAction(navController, 7).invoke()
        },
    )
}
