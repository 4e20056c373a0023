/*
 * Renders the scheduled messages screen as a navigation destination that the host calls with its
 * animated scope and back stack entry. The screen's back action pops the held controller's stack.
 */
package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.message.app.presentation.ui.settings.ScheduledMessagesScreen

@Suppress("FunctionName")
class ScheduledMessagesDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        @Suppress("UNUSED_PARAMETER") backStackEntry: NavBackStackEntry,
    ) {
        // Keyed on navController, so one lambda is kept across recompositions and is rebuilt only
        // when a different controller is passed in.
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        ScheduledMessagesScreen(
            onBack = onBack,
        )
    }
}
