/*
 * Renders a contact avatar that fills its parent. It shows a centred capital letter taken from the
 * conversation title or, failing that, from the first recipient, and otherwise a Person icon. Both
 * variants are tinted onPrimaryContainer and draw no background of their own.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.messages.Conversation
import com.message.app.R

/**
 * Shows the uppercase first letter of the contact's title (or first recipient when the
 * title is blank). Falls back to Person icon when no name/initials available.
 */
@Composable
fun ContactAvatarContent(contact: Conversation) {
    // A whitespace-only title counts as blank, and with no recipients the result is the empty
    // string. For example, title " " with recipientIds ["5551234"] gives "5551234".
    val nameOrPhone = contact.title.ifBlank { contact.recipientIds.firstOrNull().orEmpty() }
    // Takes a single Char, so "alice" gives "A" and a number gives its first digit. uppercase()
    // can return more than one character, as "ß" becomes "SS".
    val initials = nameOrPhone.firstOrNull()?.toString()?.uppercase()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Null (from an empty source) and a blank letter (from a title starting with a space) both
        // fall through to the icon.
        if (!initials.isNullOrBlank()) {
            Text(
                text = initials,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium,
            )
        } else {
            Icon(
                Icons.Default.Person,
                contentDescription = stringResource(R.string.cd_avatar),
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
    }
}
