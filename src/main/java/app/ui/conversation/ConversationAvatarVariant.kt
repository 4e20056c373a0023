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
import app.messages.Conversation
import com.message.app.R

@Composable
fun ConversationAvatarVariant(conversation: Conversation) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The source is the title, or the first recipient id when the title is blank. An empty
        // source yields null, for example title "" with no recipients.
        val firstLetter =
            if (conversation.title.isBlank()) {
                    conversation.recipientIds.firstOrNull() ?: ""
                } else {
                    conversation.title
                }
                .firstOrNull()
                ?.toString()
                ?.uppercase()

        // A null or blank letter shows the person icon. For example, title " x" takes the leading
        // space, which is blank.
        if (firstLetter.isNullOrBlank()) {
            Icon(
                imageVector = Icons.Default.Person,
                contentDescription = stringResource(R.string.group_avatar),
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.d,
            )
        } else {
            // Title "anna" displays "A", because the first character is uppercased.
            Text(
                text = firstLetter,
                color = MaterialTheme.colorScheme.d,
                style = MaterialTheme.typography.h,
            )
        }
    }
}
