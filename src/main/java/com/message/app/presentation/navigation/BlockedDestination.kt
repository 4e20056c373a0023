/*
 * Supplies the blocked destination's body to the nav host as a composable function object. Two
 * callbacks are remembered in consecutive replace groups and passed to BlockedScreen: back pops
 * the stack, and select pops the stack and then stores the chosen thread id in the caller-owned
 * selectedThreadId state. Cached callbacks survive recomposition until the objects they capture
 * change.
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
import com.message.app.presentation.ui.conversations.BlockedScreen
import kotlin.jvm.functions.Function4

// Content of the blocked destination; selecting a thread pops back and shows it in the detail pane.
internal class BlockedDestination(
    private val navController: NavHostController,
    private val selectedThreadId: MutableState<Long>,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * The scope and back stack entry go unused; only the composer and change flags matter here.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(
            composer,
            "C237@8943L32,238@9015L128,236@8898L260:MessageNavHost.kt#ytcj7r",
        )
        // Tracing runs only while a trace is active and is closed at the end of the method.
        if (isTraceInProgress()) {
            traceEventStart(
                1717942452,
                changed,
                -1,
                "com.message.app.presentation.navigation.AdaptiveListDetailNavHost.<anonymous>.<anonymous>.<anonymous> (MessageNavHost.kt:236)",
            )
        }
        // Group start and end calls must stay paired and in this order so each remembered slot is
        // read back by the same code that wrote it.
        composer.startReplaceGroup(-347222212)
        sourceInformation(composer, "CC(remember):MessageNavHost.kt#9igjgp")
        val invalid = composer.changedInstance(navController)
        val rememberedValue = composer.rememberedValue()
        // The back lambda is recreated only on first composition or when the navController
        // instance differs from the one last seen.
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
        composer.startReplaceGroup(-347219812)
        sourceInformation(composer, "CC(remember):MessageNavHost.kt#9igjgp")
        // The select callback captures both objects, so a change to either invalidates it; `or`
        // makes sure both change checks run.
        val selectInvalid = composer.changedInstance(navController) or composer.changed(selectedThreadId)
        val selectRememberedValue = composer.rememberedValue()
        val selectResult =
            if (selectInvalid || selectRememberedValue === Composer.Empty) {
                // Order matters: for thread 7 the stack is popped first and selectedThreadId
                // becomes 7 afterwards.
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
        BlockedScreen(onBack, onSelect, null, composer, 0, 4)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
