/*
 * Registers the Blocked destination in the navigation graph. Back pops the stack, and picking a
 * thread pushes a Chat route on top, so back from that chat returns here.
 */
package com.message.app.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.message.app.presentation.ui.conversations.BlockedScreen

internal fun NavGraphBuilder.blockedDestination(navController: NavHostController) {
        composable<Blocked> {
            BlockedScreen(
                onBack = { navController.popBackStack() },
                onNavigateToChat = { threadId ->
                    navController.navigate(Chat(threadId))
                },
            )
        }
}
