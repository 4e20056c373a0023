/*
 * Draws a centered, padded contacts icon whose description is the no-contacts string, tinted for a
 * secondary-container background.
 */
package app.newmessage.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.message.app.R

@Composable
fun ContactsEmptyState() {
    Box(contentAlignment = Alignment.Center) {
        // No visible text is drawn, so the content description is the only place the message
        // appears, for screen readers.
        Icon(
            imageVector = Icons.Default.Contacts,
            contentDescription = stringResource(R.string.no_contacts),
            modifier = Modifier.padding(20.dp),
            tint = MaterialTheme.colorScheme.onSecondaryContainer
        )
    }
}
