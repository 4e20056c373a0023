/*
 * Supplies the backup destination's body: it caches a single back callback in the composer, keyed
 * on the navController instance, and hands it to BackupScreen. Recompositions with the same
 * controller reuse the cached lambda, so BackupScreen sees a stable instance.
 */
package com.message.app.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.message.app.presentation.ui.settings.BackupScreen
import kotlin.jvm.functions.Function4

// Content of the backup destination in AdaptiveListDetailNavHost; back pops the stack.
internal class BackupDestination(private val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C215@8313L32,214@8269L91:MessageNavHost.kt#ytcj7r")
        if (isTraceInProgress()) {
            traceEventStart(
                2069037412,
                changed,
                -1,
                "com.message.app.presentation.navigation.AdaptiveListDetailNavHost.<anonymous>.<anonymous>.<anonymous> (MessageNavHost.kt:214)",
            )
        }
        // The group must be opened and closed in this order on every run so the remembered slot
        // lines up.
        composer.startReplaceGroup(-347242372)
        sourceInformation(composer, "CC(remember):MessageNavHost.kt#9igjgp")
        val invalid = composer.changedInstance(navController)
        val rememberedValue = composer.rememberedValue()
        // A new popBackStack lambda is created only when the slot is empty or navController
        // changed.
        val result =
            if (invalid || rememberedValue === Composer.Empty) {
                val value: () -> Unit = { navController.popBackStack() }
                composer.updateRememberedValue(value)
                value
            } else {
                rememberedValue
            }
        composer.endReplaceGroup()
        // The cast relies on this group's slot holding the lambda stored above.
        BackupScreen(result as () -> Unit, null, composer, 0b000, 0b0010)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
