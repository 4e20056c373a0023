package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.message.app.presentation.ui.settings.SettingsScreen

/**
 * Hub route linking to the settings sub-screens.
 */
@Suppress("FunctionName")
class SettingsDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        @Suppress("UNUSED_PARAMETER") backStackEntry: NavBackStackEntry,
    ) {
        // Each handler is remembered per navController, so recomposition reuses the same lambda
        // instances and rebuilds them only when the controller changes. The declared type discards
        // the Boolean that popBackStack returns.
        // Pops settings itself, returning to whatever route opened it.
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        // Each handler pushes its destination on top of settings.
        // navigate adds a new back stack entry on every call, so a double tap stacks the target
        // screen twice.
        val onAppearance = remember(navController) { { navController.navigate(Appearance) } }
        val onSpamSettings = remember(navController) { { navController.navigate(SpamSettings) } }
        val onBackup = remember(navController) { { navController.navigate(Backup) } }
        val onScheduledMessages = remember(navController) { { navController.navigate(ScheduledMessages) } }
        val onTrash = remember(navController) { { navController.navigate(Trash) } }

        SettingsScreen(
            onBack = onBack,
            onNavigateToAppearance = onAppearance,
            onNavigateToSpamSettings = onSpamSettings,
            onNavigateToBackup = onBackup,
            onNavigateToScheduledMessages = onScheduledMessages,
            onNavigateToTrash = onTrash
        )
    }
}
