/*
 * Adds the ConversationInfo destination, which reads the thread id from its typed route and shows
 * that thread's details. Back pops the stack.
 */
package com.message.app.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.message.app.presentation.ui.chat.ConversationInfoScreen

internal fun NavGraphBuilder.conversationInfoDestination(navController: NavHostController) {
        composable<ConversationInfo> { backStackEntry ->
            val info: ConversationInfo = backStackEntry.toRoute()
            ConversationInfoScreen(
                threadId = info.threadId,
                onBack = { navController.popBackStack() },
            )
        }
}
