/*
 * Adds the Chat destination. It decodes the typed route from its back stack entry and gives the
 * thread id to ChatScreen, which can push ConversationInfo or NewMessage.
 */
package com.message.app.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.message.app.presentation.ui.chat.ChatScreen

internal fun NavGraphBuilder.chatDestination(navController: NavHostController) {
        composable<Chat> { backStackEntry ->
            val chat: Chat = backStackEntry.toRoute()
            ChatScreen(
                threadId = chat.threadId,
                onBack = { navController.popBackStack() },
                onConversationInfo = { threadId ->
                    navController.navigate(ConversationInfo(threadId))
                },
                onForward = { body ->
                    navController.navigate(NewMessage(forwardBody = body))
                },
            )
        }
}
