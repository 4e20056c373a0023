/*
 * Shows the new-message screen, prefilled with the forwarded body carried by the typed route, and
 * hands a chosen thread back through the shared selectedThreadId state instead of navigating to
 * it.
 */
package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

import com.message.app.presentation.ui.compose.NewMessageScreen

internal class NewMessageDestination (
    private val navController: NavHostController,
    private val selectedThreadId: MutableState<Long>,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        val newMessage = backStackEntry.toRoute<NewMessage>()
        val onBack = remember<() -> Unit>(navController) { { navController.popBackStack() } }
        // Pops this screen first and then stores the thread id; keyed on both the controller and
        // the state holder, so replacing either builds a new callback.
        val onThreadSelected = remember(navController, selectedThreadId) {
            { threadId: Long ->
                navController.popBackStack()
                selectedThreadId.value = threadId
            }
        }
        NewMessageScreen(onBack, onThreadSelected, forwardBody = newMessage.forwardBody)
    }
}
