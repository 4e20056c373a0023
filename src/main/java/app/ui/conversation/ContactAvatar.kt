/*
 * Draws a centered avatar for a conversation: one upper-cased character taken from the title, or
 * from the first recipient id when the title is blank, or a person icon when that yields nothing
 * visible, with both text and icon tinted onPrimaryContainer and the box filling whatever size the
 * caller gives it.
 */
package app.ui.conversation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.message.app.R
import app.messages.Conversation

/** Shows the upper-cased first character of the title or first recipient, or a person icon when there is none. */
@Composable
internal fun ContactAvatar(conversation: Conversation) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // ifBlank treats a title of only spaces as missing, so the first recipient id is used as
        // text instead, e.g. id 42 gives "42"; with no recipients, orEmpty leaves an empty key.
        val rawKey = conversation.title.ifBlank {
            conversation.recipientIds.firstOrNull()?.toString().orEmpty()
        }
        // Char.uppercase() returns a String, not a Char, so one character can become several, e.g.
        // 'ß' becomes "SS"; an empty key gives null here.
        val initial = rawKey.firstOrNull()
            ?.uppercase()

        // Blank is checked as well as null because a title like " Bob" is not blank but starts
        // with a space, which would render as an invisible initial, so it falls back to the icon.
        if (!initial.isNullOrBlank()) {
            Text(
                text = initial,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium
            )
        } else {
            Icon(
                Icons.Default.Person,
                contentDescription = stringResource(R.string.avatar_default),
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
    }
}
