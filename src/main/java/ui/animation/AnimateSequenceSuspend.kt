package ui.animation

import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.CoroutineScope
import ui.graphics.FloatTarget

/**
 * Animates the host's progress to 1, optionally restarting from 0 first.
 * The host is always marked as no longer running afterwards, also on failure or cancellation.
 */
fun AnimateSequenceSuspend(
    resetFirst: Boolean,
    conversationHost: ConversationHost,
    animationSpec: AnimationSpec<Float>,
    target: FloatTarget,
): suspend CoroutineScope.() -> Unit = {
    try {
        // Without the reset, the animation continues from whatever progress value is current.
        if (resetFirst) {
            conversationHost.progressAnimation.snapTo(0.0f)
        }
        conversationHost.progressAnimation.animateTo(
            1.0f,
            animationSpec,
            block = FloatUpdateListener(target, conversationHost, 0),
        )
    } finally {
        // This runs even when animateTo is cancelled, so the flag cannot stay true.
        conversationHost.animationRunning = false
    }
}
