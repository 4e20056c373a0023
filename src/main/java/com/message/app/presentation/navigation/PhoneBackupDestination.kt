/*
 * Shows the backup screen as a navigation destination, with its back action wired to pop the
 * controller's back stack.
 */
package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.message.app.presentation.ui.settings.BackupScreen

@Composable
fun AnimatedContentScope.PhoneBackupDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // Back pops only the top entry, returning to whichever destination lies beneath.
    BackupScreen(
        onBack = { navController.popBackStack() },
    )
}
