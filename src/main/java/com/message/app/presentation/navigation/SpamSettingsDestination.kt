/*
 * Shows the spam settings screen when the navigation host invokes this destination. The screen's
 * back action returns to the previous entry by popping the held controller's stack.
 */
package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.message.app.presentation.ui.settings.SpamSettingsScreen

@Suppress("FunctionName")
class SpamSettingsDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        @Suppress("UNUSED_PARAMETER") backStackEntry: NavBackStackEntry,
    ) {
        // Using navController as the remember key keeps the same callback between recompositions,
        // so the screen gets an unchanged onBack unless the controller changes.
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        SpamSettingsScreen(
            onBack = onBack,
        )
    }
}
