/*
 * Shows the archived conversations screen as a destination: back pops the stack, and choosing a
 * conversation pushes its chat.
 */
package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.message.app.presentation.ui.conversations.ArchivedScreen

@Composable
fun AnimatedContentScope.PhoneArchivedDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    ArchivedScreen(
        onBack = { navController.popBackStack() },
        onConversationClick = { threadId ->
            navController.navigate(Chat(threadId))
        },
    )
}
