/*
 * Shows the conversation info screen for one back stack entry, reading its thread id from the
 * typed route and offering only back navigation, which pops this entry.
 */
package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

import com.message.app.presentation.ui.chat.ConversationInfoScreen

internal class ConversationInfoDestination (
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        // toRoute decodes the entry's arguments into a ConversationInfo, so this entry must belong
        // to that route.
        val info = backStackEntry.toRoute<ConversationInfo>()
        val onBack = remember<() -> Unit>(navController) { { navController.popBackStack() } }
        ConversationInfoScreen(info.threadId, onBack)
    }
}
