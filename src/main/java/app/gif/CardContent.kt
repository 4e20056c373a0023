/*
 * Draws a full-width card whose body is one of three states, chosen by which of count and progress
 * are null. With both null it shows the formatted title, an optional subtitle and two buttons.
 * With only count set it adds an error-coloured message row with a second pair of buttons. With
 * progress set it shows a bar and a percentage and no buttons. primaryAction always drives the
 * left button and secondaryAction the right one, with labels from ButtonContent.
 */
package app.gif

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R

/**
 * Declared as an extension on AnimatedVisibilityScope, so it can only be called where such a scope
 * is the receiver, such as inside AnimatedVisibility content.
 */
@Composable
fun AnimatedVisibilityScope.CardContent(
    count: Int?,
    progress: Float?,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    title: String,
    subtitle: String?
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The weighted column is measured after the unweighted buttons, so it takes only
                // the leftover width and long text wraps instead of pushing the buttons off the
                // card.
                Column(modifier = Modifier.weight(1f)) {
                    // The title is not shown raw but passed as a format argument into the
                    // search_button_text resource.
                    Text(
                        text = stringResource(R.string.search_button_text, title),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The subtitle appears only in the state with neither count nor progress set,
                    // and is cut to two lines with an ellipsis.
                    if (subtitle != null && count == null && progress == null) {
                        Text(
                            text = subtitle,
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                // These buttons share the title row only when both count and progress are null; in
                // the other states the title row holds text alone.
                if (progress == null && count == null) {
                    TextButton(onClick = primaryAction, content = ButtonContent.TEXT_BUTTON_A)
                    Spacer(modifier = Modifier.width(4.dp))
                    TextButton(onClick = secondaryAction, content = ButtonContent.TEXT_BUTTON_B)
                }
            }
            // If count and progress are both non-null, progress wins: this row is skipped and only
            // the progress section below is drawn.
            if (count != null && progress == null) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // count is a string resource id
                    Text(
                        text = stringResource(count),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                    TextButton(onClick = primaryAction, content = ButtonContent.TEXT_BUTTON_C)
                    Spacer(modifier = Modifier.width(4.dp))
                    TextButton(onClick = secondaryAction, content = ButtonContent.TEXT_BUTTON_D)
                }
            }
            // progress is treated as a fraction from 0 to 1, and the label truncates it, so 0.456
            // becomes 45 percent through toInt.
            if (progress != null) {
                Spacer(modifier = Modifier.height(4.dp))
                LinearProgressIndicator(progress = { progress },
                    modifier = Modifier.fillMaxWidth()
                )
                // A polite live region makes accessibility services announce the new percentage as
                // it changes, without cutting off speech already in progress.
                Text(
                    text = stringResource(R.string.percent_placeholder, (progress * 100).toInt()),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .semantics { liveRegion = LiveRegionMode.Polite },
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
