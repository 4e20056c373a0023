package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.message.app.presentation.ui.settings.AppearanceScreen

internal class AppearanceDestination (
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // Only back navigation is wired; remembering it keeps one lambda instance while
        // navController is unchanged.
        val onBack = remember<() -> Unit>(navController) { { navController.popBackStack() } }
        AppearanceScreen(onBack = onBack)
    }
}
