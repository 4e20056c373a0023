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
internal class SettingsDestination (
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // Pops settings itself, returning to whatever route opened it.
        val onBack = remember<() -> Unit>(navController) { { navController.popBackStack() } }
        // Each handler pushes its destination on top of settings; the lambdas are remembered per
        // navController so SettingsScreen receives stable callbacks across recompositions.
        val onAppearance = remember(navController) {
            { navController.navigate(Appearance) }
        }
        val onSpamSettings = remember(navController) {
            { navController.navigate(SpamSettings) }
        }
        val onBackup = remember(navController) {
            { navController.navigate(Backup) }
        }
        val onScheduledMessages = remember(navController) {
            { navController.navigate(ScheduledMessages) }
        }
        val onTrash = remember(navController) {
            { navController.navigate(Trash) }
        }
        SettingsScreen(
            onBack = onBack,
            onAppearance = onAppearance,
            onSpamSettings = onSpamSettings,
            onBackup = onBackup,
            onScheduledMessages = onScheduledMessages,
            onTrash = onTrash,
        )
    }
}
