/*
 * Shows the scheduled-messages screen as a navigation destination, so its back action pops the
 * controller's back stack and nothing else is wired.
 */
package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.message.app.presentation.ui.settings.ScheduledMessagesScreen

@Composable
fun AnimatedContentScope.AdaptiveListDetailScheduledMessagesDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // Back pops only the top entry, returning to whichever destination lies beneath.
    ScheduledMessagesScreen(
        onBack = { navController.popBackStack() },
    )
}
