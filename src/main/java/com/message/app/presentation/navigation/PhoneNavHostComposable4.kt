/*
 * Adds the NewMessage destination. It passes the forwarded body carried by the route into the
 * compose screen, and opening a chat swaps this screen for Chat.
 */
package com.message.app.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.message.app.presentation.ui.compose.NewMessageScreen

internal fun NavGraphBuilder.newMessageDestination(navController: NavHostController) {
        composable<NewMessage> { backStackEntry ->
            val newMessage: NewMessage = backStackEntry.toRoute()
            NewMessageScreen(
                onBack = { navController.popBackStack() },
                onNavigateToChat = { threadId ->
                    // Replace the compose screen with the opened chat
                    navController.popBackStack()
                    navController.navigate(Chat(threadId))
                },
                forwardBody = newMessage.forwardBody,
            )
        }
}
