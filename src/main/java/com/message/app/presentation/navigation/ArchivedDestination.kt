/*
 * Supplies the archived destination's body as a function the nav host calls with an animation
 * scope, back stack entry, composer and change flags. Each call builds a back callback and a
 * select callback, caches both in the composer's slots so recompositions reuse the same instances,
 * and passes them to ArchivedScreen. Selecting a thread pops the stack and then writes its id into
 * the caller-owned selectedThreadId state.
 */
package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.message.app.presentation.ui.conversations.ArchivedScreen
import kotlin.jvm.functions.Function4

// Content of the archived destination; selecting a thread pops back and shows it in the detail pane.
internal class ArchivedDestination(
    private val navController: NavHostController,
    private val selectedThreadId: MutableState<Long>,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Must run inside composition with the composer passed through; the scope and back stack entry
     * are unused here.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(
            composer,
            "C227@8616L32,228@8688L128,226@8570L261:MessageNavHost.kt#ytcj7r",
        )
        // Trace events are emitted only while a trace is active; this start pairs with the end at
        // the bottom.
        if (isTraceInProgress()) {
            traceEventStart(
                2125966067,
                changed,
                -1,
                "com.message.app.presentation.navigation.AdaptiveListDetailNavHost.<anonymous>.<anonymous>.<anonymous> (MessageNavHost.kt:226)",
            )
        }
        // Each replace group scopes one remembered slot, so start and end must stay balanced and
        // in this order on every run, or a later group would read the wrong cached value.
        composer.startReplaceGroup(-347232676)
        sourceInformation(composer, "CC(remember):MessageNavHost.kt#9igjgp")
        val invalid = composer.changedInstance(navController)
        val rememberedValue = composer.rememberedValue()
        // The lambda is rebuilt only on first composition (slot still Composer.Empty) or when a
        // different navController instance arrives; otherwise the cached one keeps its identity
        // for ArchivedScreen.
        val result =
            if (invalid || rememberedValue === Composer.Empty) {
                val value: () -> Unit = { navController.popBackStack() }
                composer.updateRememberedValue(value)
                value
            } else {
                rememberedValue
            }
        val onBack = result as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-347230276)
        sourceInformation(composer, "CC(remember):MessageNavHost.kt#9igjgp")
        // Both captured objects are checked, so a new state object also replaces the callback;
        // `or` evaluates both calls, keeping each recorded.
        val selectInvalid = composer.changedInstance(navController) or composer.changed(selectedThreadId)
        val selectRememberedValue = composer.rememberedValue()
        val selectResult =
            if (selectInvalid || selectRememberedValue === Composer.Empty) {
                // Pop runs before the write, so selecting thread 42 first leaves this screen and
                // then sets selectedThreadId to 42.
                val value: (Long) -> Unit = { threadId ->
                    navController.popBackStack()
                    selectedThreadId.value = threadId
                }
                composer.updateRememberedValue(value)
                value
            } else {
                selectRememberedValue
            }
        val onSelect = selectResult as (Long) -> Unit
        composer.endReplaceGroup()
        ArchivedScreen(onBack, onSelect, null, composer, 0, 4)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
