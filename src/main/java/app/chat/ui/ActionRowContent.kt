/*
 * Wraps the action row in a padded, rounded surface tinted with the theme's surface variant at
 * half opacity. It passes the input text and all six flag states unchanged to ActionRowBody.
 */
package app.chat.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Rounded, half-transparent surface holding the action row.
 */
@Composable
internal fun AnimatedVisibilityScope.ActionRowContent(
    inputText: State<String>,
    sendState: State<Boolean>,
    attachState: State<Boolean>,
    emojiState: State<Boolean>,
    micState: State<Boolean>,
    mediaState: State<Boolean>,
    contextState: State<Boolean>
) {
    // The padding sits outside the surface, so the 12dp side gaps and 4dp top and bottom gaps stay
    // untinted. The 12dp rounded shape bounds the tint.
    Surface(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
    ) {
        ActionRowBody(inputText, sendState, attachState, emojiState, micState, mediaState, contextState)
    }
}
