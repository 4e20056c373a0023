/*
 * Draws a check mark centred in all the space its parent allows, tinted with the theme's
 * on-primary-container colour.
 */
package app.ui.conversation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun CheckIconContent() {
    val modifier = Modifier.fillMaxSize()
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // With a null content description, accessibility services treat the icon as decorative.
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }
}
