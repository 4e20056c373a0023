/*
 * Draws the compose bar for a new message and sends what the user typed. An optional counter shows
 * characters and SMS segments. Below it, a row holds an image-attach button, a text field and a
 * send button. The caller owns all draft state as MutableState holders: the composable reads and
 * writes them, and the send button passes them to sendNewMessage. That function chooses MMS or SMS
 * and clears the draft only inside the view model's completion callback, just before
 * onConversationCreated receives the thread id.
 */
package com.message.app.presentation.ui.compose

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.message.app.R
import com.message.app.data.provider.MmsProvider
import com.message.app.presentation.viewmodel.NewMessageUiState
import com.message.app.presentation.viewmodel.NewMessageViewModel
import java.io.ByteArrayInputStream

/**
 * Stateless apart from the passed-in holders, so recomposition follows changes to messageText,
 * attachedImageUri and uiState. A null segmentInfo, or one with zero characters, hides the counter
 * entirely.
 */
@Composable
private fun NewMessageScreenContent(
    selectedNumber: MutableState<String>,
    messageText: MutableState<String>,
    attachedImageUri: MutableState<String?>,
    uiState: State<NewMessageUiState>,
    viewModel: NewMessageViewModel,
    context: Context,
    imagePicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    onConversationCreated: (Long) -> Unit,
    segmentInfo: NewMessageSegmentData?
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Segment counter
        if (segmentInfo != null && segmentInfo.charCount > 0) {
            // These are the single-segment limits of the SMS encodings: 160 characters for the GSM
            // 7-bit alphabet and 70 for UCS-2. The counter shows charCount against this limit even
            // when the text spans several segments.
            val maxChars = if (segmentInfo.isGsm) 160 else 70
            val encoding = if (segmentInfo.isGsm) stringResource(R.string.label_encoding_gsm) else stringResource(R.string.label_encoding_ucs2)
            val labelSegments = stringResource(R.string.label_segments)
            val labelEmojiSpecial = stringResource(R.string.label_emoji_special_chars)
            // The counter appears only past half of one segment, or once more than one segment is
            // needed. For example, GSM text of 80 characters stays hidden and 81 shows it, while
            // UCS-2 text shows it from 36 characters.
            val showCounter = segmentInfo.segments > 1 || segmentInfo.charCount > maxChars / 2
            if (showCounter) {
                val text = buildString {
                    // Builds a line such as "170/160 · 2 <segments> · <encoding>", using the
                    // resource labels. The segment part is added only for multi-segment text, and
                    // the emoji/special-characters note only for UCS-2.
                    append("${segmentInfo.charCount}/${maxChars}")
                    if (segmentInfo.segments > 1) append(" · ${segmentInfo.segments} $labelSegments")
                    append(" · $encoding")
                    if (!segmentInfo.isGsm) {
                        append(" ($labelEmojiSpecial)")
                    }
                }
                // The tertiary colour signals that the message has split into several segments.
                // Single-segment text is drawn in a faded variant colour.
                Text(
                    text = text,
                    style = MaterialTheme.typography.labelSmall,
                    color = if (segmentInfo.segments > 1) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                    fontSize = 10.sp,
                    modifier = Modifier.padding(horizontal = 56.dp, vertical = 2.dp)
                )
                // The billing note is added only when two or more segments are needed, the same
                // condition that switches the colour above.
                if (segmentInfo.segments >= 2) {
                    Text(
                        text = stringResource(R.string.label_segment_billing),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 10.sp,
                        modifier = Modifier.padding(horizontal = 56.dp, vertical = 0.dp)
                    )
                }
            }
        }
        // Bottom alignment keeps both icon buttons level with the field's last line as the field
        // grows to six lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Image attach button
            IconButton(
                onClick = {
                    imagePicker.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                },
                modifier = Modifier.size(48.dp)
            ) {
                // The icon only launches the picker, which is restricted to images. What the
                // picker returns is handled by whoever created imagePicker.
                Icon(
                    imageVector = Icons.Default.AttachFile,
                    contentDescription = stringResource(R.string.cd_attach_image),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            // Text input field
            TextField(
                value = messageText.value,
                onValueChange = { messageText.value = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text(stringResource(R.string.hint_message_input)) },
                maxLines = 6,
                shape = RoundedCornerShape(24.dp),
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )

            // Fixed gap between the weighted text field and the send button. The field takes all
            // remaining width.
            Spacer(modifier = Modifier.width(8.dp))

            // Send button
            IconButton(
                onClick = {
                    sendNewMessage(
                        context, viewModel, messageText, attachedImageUri,
                        selectedNumber, onConversationCreated
                    )
                },
                enabled = (messageText.value.isNotBlank() || attachedImageUri.value != null) && !uiState.value.isSending
            ) {
                // The button is enabled only when there is non-blank text or an attachment and no
                // send is in progress. The animated swap between progress and error is used only
                // while sending or when an error message is present; otherwise the plain send icon
                // below is drawn.
                if (uiState.value.isSending || !uiState.value.smsSendError.isNullOrBlank()) {
                    // Progress or error feedback
                    AnimatedContent(
                        targetState = uiState.value.isSending to uiState.value.smsSendError.isNullOrBlank(),
                        transitionSpec = {
                            (fadeIn(tween(200)) + scaleIn(initialScale = 0.8f))
                                .togetherWith(fadeOut(tween(200)))
                        },
                        contentAlignment = Alignment.Center
                    ) { state ->
                        when {
                            // The target pair is (isSending, error is blank), so sending takes
                            // precedence: a spinner shows even if an earlier error text is still
                            // set.
                            state.first -> CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                strokeWidth = 2.dp,
                                color = MaterialTheme.colorScheme.primary
                            )
                            // Reached when not sending and smsSendError holds non-blank text,
                            // replacing the send icon with an error icon in the error colour.
                            !state.second -> Icon(
                                imageVector = Icons.Default.Error,
                                contentDescription = stringResource(R.string.cd_send_error),
                                tint = MaterialTheme.colorScheme.error
                            )
                            else -> Icon(
                                imageVector = Icons.Default.Send,
                                contentDescription = stringResource(R.string.cd_send),
                                tint = if (messageText.value.isNotBlank() || attachedImageUri.value != null)
                                    MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                } else {
                    // The primary tint marks that something can be sent, mirroring the enabled
                    // condition minus the isSending check.
                    Icon(
                        imageVector = Icons.Default.Send,
                        contentDescription = stringResource(R.string.cd_send),
                        tint = if (messageText.value.isNotBlank() || attachedImageUri.value != null)
                            MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    }
}

/**
 * The attachment decides the path: any attached image makes this an MMS, even with text. Without
 * one, only non-blank text is sent as SMS. With neither, nothing happens.
 */
private fun sendNewMessage(
    context: Context,
    viewModel: NewMessageViewModel,
    messageText: MutableState<String>,
    attachedImageUri: MutableState<String?>,
    selectedNumber: MutableState<String>,
    onConversationCreated: (Long) -> Unit
) {
    // These snapshots are taken before any work so the branch choice cannot change midway. The
    // text actually sent is re-read and trimmed from messageText below.
    val savedText = messageText.value
    val savedImageUri = attachedImageUri.value
    if (savedImageUri != null) {
        // Send MMS
        val uri = Uri.parse(savedImageUri)
        val mmsProvider = MmsProvider(context)
        // Reads the whole image into memory. If the resolver returns no stream, bytes stays null
        // and neither branch below runs, so nothing is sent and no message is shown.
        var bytes: ByteArray? = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        // Compress if over 1MB
        if (bytes != null && bytes.size > 1_000_000) {
            // The limit is 1,000,000 bytes, not 1 MiB, and compression is attempted only once. For
            // example, a 1,500,000-byte photo is compressed; if the result is 900,000 bytes it is
            // sent, and if it is 1,200,000 the toast below appears.
            bytes = mmsProvider.compressImage(ByteArrayInputStream(bytes))
        }
        // Rechecked after compression: an image still over the limit is rejected with a toast, and
        // the text and attachment stay in place so the user can change them.
        if (bytes != null && bytes.size > 1_000_000) {
            // Still too large after compression
            Toast.makeText(context, context.getString(R.string.error_image_too_large), Toast.LENGTH_LONG).show()
        } else if (bytes != null) {
            // The trimmed text may be empty for an image-only MMS. The draft is cleared only when
            // the view model invokes the callback with a thread id, so a send that never calls
            // back leaves the draft intact.
            viewModel.sendMmsMessage(selectedNumber.value, messageText.value.trim(), bytes) { threadId ->
                messageText.value = ""
                attachedImageUri.value = null
                onConversationCreated(threadId)
            }
        }
    } else if (savedText.isNotBlank()) {
        // Send SMS
        viewModel.sendMessage(selectedNumber.value, messageText.value.trim()) { threadId ->
            messageText.value = ""
            // The attachment is already null on this path; clearing it anyway matches the MMS
            // callback, leaving both paths with the same empty draft before navigation.
            attachedImageUri.value = null
            onConversationCreated(threadId)
        }
    }
}
