/*
 * Paints the area uncovered behind a conversation row as a green strip with a white call icon.
 * ConversationLazyItem supplies the swipe state, the call direction it derived from the navigation
 * side and the animated icon scale, so the background matches the one gesture the row enables.
 */
package app.ui.conversation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.prefs.NavigationSide
import com.message.app.R

// Shows the call icon only while the row is being swiped in the direction that triggers a call.
@Composable
fun RowScope.SwipeDismissCallBackground(
    dismissState: SwipeToDismissBoxState,
    dismissTarget: SwipeToDismissBoxValue,
    call: State<NavigationSide>,
    callIconScale: State<Float>,
) {
    if (dismissState.dismissDirection == dismissTarget) {
        // The icon sits on the edge the swipe uncovers: LEFT uses an end-to-start swipe, which
        // reveals the end edge, so the icon aligns CenterEnd.
        val alignment = when (call.value) {
            NavigationSide.LEFT -> Alignment.CenterEnd
            NavigationSide.RIGHT -> Alignment.CenterStart
        }
        val outerMod = Modifier
            .fillMaxSize()
            .background(SuccessGreen, RectangleShape)
            .padding(horizontal = 20.dp)
        Box(modifier = outerMod, contentAlignment = alignment) {
            Icon(
                imageVector = Icons.Default.Call,
                contentDescription = stringResource(R.string.dialpad_name),
                modifier = Modifier.graphicsLayer {
                    // Because the scale is read inside the graphicsLayer block, the animation only
                    // redraws the layer and does not recompose or re-lay out the icon.
                    scaleX = callIconScale.value
                    scaleY = callIconScale.value
                },
                tint = Color.White,
            )
        }
    }
}
