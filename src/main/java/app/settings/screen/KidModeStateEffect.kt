/*
 * A suspend callback, given a coroutine scope, that turns the marker in a shared MutableState into
 * haptic feedback through HapticFeedback, with one cue at most per call.
 */
package app.settings.screen

import androidx.compose.runtime.MutableState
import app.gif.HapticFeedback
import kotlinx.coroutines.CoroutineScope
import app.presentation.coroutines.ExportFailure
import app.presentation.coroutines.Marker
import app.presentation.coroutines.UriSuccess

/**
 * Reads the marker once per run. UriSuccess confirms, ExportFailure rejects, and null gives no haptic.
 */
class KidModeStateEffect(
    private val haptics: HapticFeedback,
    private val stateHolder: MutableState<Marker?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read once at the start, so a marker written later is handled only on the
        // next run.
        val value = stateHolder.value
        when (value) {
            is UriSuccess -> {
                haptics.confirm()
            }

            null -> {
            }

            ExportFailure -> {
                haptics.reject()
            }
        }
    }
}
