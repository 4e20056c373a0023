/*
 * Registers the Search destination. Back pops the stack, and picking a result pushes Chat for its
 * thread while Search stays underneath, so back from the chat returns here.
 */
package com.message.app.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.message.app.presentation.ui.search.SearchScreen

internal fun NavGraphBuilder.searchDestination(navController: NavHostController) {
        composable<Search> {
            SearchScreen(
                onBack = { navController.popBackStack() },
                onNavigateToChat = { threadId ->
                    navController.navigate(Chat(threadId))
                },
            )
        }
}
