/*
 * Draws a 48dp circular send button that shrinks to 85% while pressed and springs back on release.
 * One interaction source feeds both the click handling and the pressed-state flow that drives the
 * scale, so the animation tracks real presses. The sending flag picks the colors and whether any
 * click is accepted. A tap runs onSendClick and a long press runs onStopClick.
 */
package app.chat.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.message.app.R

/**
 * Round send button that shrinks while pressed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun AnimatedVisibilityScope.SendButtonContent(
    sending: Boolean,
    onSendClick: () -> Unit,
    onStopClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Press and release interactions become a Boolean State here, and a change in it retargets the
    // scale animation.
    val pressed by interactionSource.collectIsPressedAsState()
    // Stiffness 10000 with damping 0.5 makes the move between 1 and 0.85 very fast with a slight
    // bounce.
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.85f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 10000f),
        label = "sendButtonScale"
    )
    // When sending is false, the button turns surface-variant with an onSurfaceVariant icon, and
    // neither a tap nor a long press fires.
    Box(
        modifier = Modifier
            .size(48.dp)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .clip(CircleShape)
            .background(if (sending) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = sending,
                onLongClickLabel = stringResource(R.string.send_long_click_label),
                onLongClick = onStopClick,
                onClick = onSendClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            Icons.AutoMirrored.Filled.Send, stringResource(R.string.cd_send),
            tint = if (sending) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
