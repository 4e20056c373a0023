/*
 * Holds a message, a conversation flag and a color, and when invoked draws MessageTimeStatus,
 * passing that one color as both durationSec and contentColor.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private class AnimatedImageContent(
    private val message: Message,
    private val conversation: Boolean,
    private val durationSec: Color
) {

    @Composable
    operator fun invoke() {
        MessageTimeStatus(
            message = this.message,
            conversation = this.conversation,
            durationSec = this.durationSec,
            contentColor = this.durationSec
        )
    }
}
