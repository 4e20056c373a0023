/*
 * Supplies the trash destination's body: a back callback is cached in the composer, keyed on the
 * navController instance, and handed to TrashScreen. While the same controller is supplied,
 * recomposition returns the stored lambda, so TrashScreen receives a stable instance.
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
import com.message.app.presentation.ui.settings.TrashScreen
import kotlin.jvm.functions.Function4

// Content of the trash destination in AdaptiveListDetailNavHost; back pops the stack.
internal class TrashDestination(private val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C221@8455L32,220@8412L90:MessageNavHost.kt#ytcj7r")
        if (isTraceInProgress()) {
            traceEventStart(
                -1760977614,
                changed,
                -1,
                "com.message.app.presentation.navigation.AdaptiveListDetailNavHost.<anonymous>.<anonymous>.<anonymous> (MessageNavHost.kt:220)",
            )
        }
        // This group's start and end must stay paired and ordered so the cached slot is read back
        // correctly.
        composer.startReplaceGroup(-347237828)
        sourceInformation(composer, "CC(remember):MessageNavHost.kt#9igjgp")
        val invalid = composer.changedInstance(navController)
        val rememberedValue = composer.rememberedValue()
        // The popBackStack lambda is created only on first composition or when navController is a
        // different instance.
        val result =
            if (invalid || rememberedValue === Composer.Empty) {
                val value: () -> Unit = { navController.popBackStack() }
                composer.updateRememberedValue(value)
                value
            } else {
                rememberedValue
            }
        composer.endReplaceGroup()
        // The cast relies on the slot holding the lambda this group stored.
        TrashScreen(result as () -> Unit, null, composer, 0b000, 0b0010)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
