package com.message.app.presentation.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.message.app.R
import app.presentation.coroutines.ChatUiState
import java.util.Locale

/**
 * Top bar title of the chat: contact avatar (photo, or initial on a coloured circle)
 * followed by the conversation title. Tapping it calls [onHeaderClick] with [threadId].
 */
@Suppress("ktlint", "detekt")
@Composable
internal fun ChatScreenHeader(
    onHeaderClick: (Long) -> Unit,
    threadId: Long,
    uiState: State<ChatUiState>,
) {
    Row(
        modifier = Modifier.clickable { onHeaderClick(threadId) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val photoUri = uiState.value.conversation?.photoUri
        // A null conversation or title becomes "", so the avatar branch can test it with
        // isNotBlank.
        val contactName = uiState.value.conversation?.title ?: ""
        // A photo takes precedence over the initial; with neither a photo nor a non-blank title,
        // no avatar is drawn.
        when {
            photoUri != null -> {
                AsyncImage(
                    photoUri,
                    stringResource(R.string.content_desc_contact_photo),
                    Modifier.size(36.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            }
            // isNotBlank guarantees a first character here; first() throws on an empty string.
            contactName.isNotBlank() -> {
                Box(
                    Modifier.size(36.dp).clip(CircleShape).background(avatarColorForName(contactName)),
                    contentAlignment = Alignment.Center,
                ) {
                    // Locale.ROOT keeps the initial independent of the device language, so "i"
                    // becomes "I" even under a Turkish locale.
                    Text(
                        contactName.first().toString().uppercase(Locale.ROOT),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            else -> {}
        }
        // Outside the when, so the gap stays even when no avatar is drawn.
        Spacer(Modifier.width(12.dp))
        // A blank title falls back to the first recipient, then to the generic label.
        val title = uiState.value.conversation?.title?.let {
            // Whitespace-only titles count as blank, matching the avatar branch's check.
            if (it.isBlank()) {
                uiState.value.conversation?.recipientIds?.firstOrNull()?.toString() ?: stringResource(R.string.label_chat)
            } else {
                it
            }
        } ?: stringResource(R.string.label_chat)
        Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * Background of the header's initial avatar: one hue per name, so a name always gets the same
 * colour (the sign bit is cleared as in app/gif/GifPickerUi.kt's palette pick).
 */
internal fun avatarColorForName(name: String): Color =
    Color.hsv(((name.hashCode() and 0x7fffffff) % 360).toFloat(), 0.45f, 0.65f)
