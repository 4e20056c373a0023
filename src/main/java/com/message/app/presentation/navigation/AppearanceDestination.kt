package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.message.app.presentation.ui.settings.AppearanceScreen

@Suppress("FunctionName")
class AppearanceDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        @Suppress("UNUSED_PARAMETER") backStackEntry: NavBackStackEntry,
    ) {
        // Only back navigation is wired.
        // Remembered per navController so recomposition reuses one callback instance; the declared
        // () -> Unit type drops the Boolean that popBackStack returns.
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        AppearanceScreen(
            onBack = onBack,
        )
    }
}
