/*
 * Shows the search screen; picking a result closes search and reports the thread id through the
 * shared selectedThreadId state, the same handoff the new-message destination uses.
 */
package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.message.app.presentation.ui.search.SearchScreen

internal class SearchDestination (
    private val navController: NavHostController,
    private val selectedThreadId: MutableState<Long>,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        val onBack = remember<() -> Unit>(navController) { { navController.popBackStack() } }
        // Rebuilt only when the controller or the state holder changes; the pop happens before the
        // id is stored, matching the new-message flow.
        val onThreadSelected = remember(navController, selectedThreadId) {
            { threadId: Long ->
                navController.popBackStack()
                selectedThreadId.value = threadId
            }
        }
        SearchScreen(onBack = onBack, onThreadSelected = onThreadSelected)
    }
}
