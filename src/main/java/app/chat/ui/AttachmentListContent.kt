/*
 * Renders the inside of one chat message bubble: an optional quoted-message header, then image
 * attachments, then audio and file attachments, then a text column with the body, a link preview,
 * the timestamp and a send error. Attachments are split by MIME prefix into images and everything
 * else, and the image-only case moves the timestamp onto the last image and drops the text column
 * entirely. The body text is built once per input change as an annotated string, with detected
 * link spans turned into URL links and search matches highlighted on top. Two MutableState values
 * are shared with the caller: linkMenuVisible is set here on a preview long press, and
 * timestampVisible is only read here to drive the timestamp animation.
 */
package app.chat.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.HideImage
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.messages.Attachment
import app.messages.Message
import app.messages.QuotedMessagePreview
import app.theme2.LocalMessageDimens
import app.theme2.timestampEnterTransition
import app.theme2.timestampExitTransition
import app.gif.HapticFeedback
import app.update.UrlMatcher
import t2.AudioPlayerBubble

/**
 * Reading gradientProgress.value during composition makes this recompose on every animation frame
 * while the gradient is shown. linkMenuVisible and timestampVisible are owned by the caller; this
 * function writes the first and reads the second.
 */
@Composable
fun AttachmentListContent(
    textColor: Color,
    message: Message,
    forceBubble: Boolean,
    showGradient: Boolean,
    gradientStartColor: Color,
    gradientEndColor: Color,
    gradientProgress: Animatable<Float, AnimationVector1D>,
    quotedMessage: QuotedMessagePreview?,
    title: String?,
    description: String?,
    onQuoteClick: (QuotedMessagePreview) -> Unit,
    onAttachmentOpen: (Attachment) -> Unit,
    isMine: Boolean,
    searchQuery: String,
    linkColor: Color,
    showLinkPreview: Boolean,
    onPreviewLoaded: (String, Boolean) -> Unit,
    onLinkClick: (String) -> Unit,
    haptics: HapticFeedback,
    alwaysShowTimestamp: Boolean,
    timestampColor: Color,
    slideFromEnd: Boolean,
    showSendError: Boolean,
    onRetry: () -> Unit,
    linkMenuVisible: MutableState<Boolean>,
    timestampVisible: MutableState<Boolean>
) {
    val attachments = message.attachments
    // The two filters split on the same prefix test, so each attachment lands in exactly one list,
    // in its original order.
    val mediaAttachments = attachments.filter { it.mimeType.startsWith("image/") }
    val otherAttachments = attachments.filter { !it.mimeType.startsWith("image/") }
    val body = message.body

    // A bubble holding only images shows its timestamp on the last image instead of a text column
    val imageOnly = mediaAttachments.isNotEmpty() && otherAttachments.isEmpty() && body.isBlank() && !forceBubble

    // With progress 0 the gradient runs from the start color to that color darkened 8% toward
    // black; with progress 1 both stops equal the end color, giving a flat fill.
    val backgroundModifier = if (showGradient) {
        Modifier.background(
            brush = Brush.linearGradient(
                colors = listOf(
                    lerp(gradientStartColor, gradientEndColor, gradientProgress.value),
                    lerp(lerp(gradientStartColor, Color.Black, 0.08f), gradientEndColor, gradientProgress.value)
                )
            )
        )
    } else {
        Modifier
    }

    Column(modifier = backgroundModifier) {

        if (quotedMessage != null) {
            // An unavailable quote gets a null click handler, so its header cannot be tapped.
            val onClick: (() -> Unit)? = if (quotedMessage.isUnavailable) null else {
                { onQuoteClick(quotedMessage) }
            }
            QuotedMessageHeader(
                quotedMessage,
                title ?: "",
                description ?: "",
                textColor,
                onClick
            )
        }

        // Each image sits in its own Box so the timestamp overlay can be aligned to that image's
        // bottom-end corner.
        mediaAttachments.forEachIndexed { index, attachment ->
            Box {
                ImageAttachment(
                    attachment,
                    message.timestamp,
                    { onAttachmentOpen(attachment) }
                )

                // For three images in an image-only bubble, only index 2 gets the overlay.
                if (imageOnly && index == mediaAttachments.lastIndex) {
                    Surface(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(8.dp),
                        shape = RoundedCornerShape(10),
                        color = Color.Black.copy(alpha = 0.45f)
                    ) {
                        // White text on a 45% black chip keeps the time readable over any image
                        // content.
                        MessageTimestamp(message, isMine, Color.White, null)
                    }
                }
            }
        }

        // Non-image attachments are routed by a second prefix test: "audio/…" gets an inline
        // player, and anything else, such as "video/mp4", falls to a generic file row.
        for (attachment in otherAttachments) {
            if (attachment.mimeType.startsWith("audio/")) {
                AudioPlayerBubble(attachment.uri, textColor, Modifier.padding(vertical = 2.dp))
            } else {
                FileAttachmentRow(attachment, textColor)
            }
        }

        // MMS without any loaded content
        if (message.isMms && attachments.isEmpty() && body.isBlank()) {
            // An image-only bubble needs at least one image, so whenever this placeholder shows,
            // the text column below is drawn as well.
            Row(
                modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Outlined.HideImage,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = textColor
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = stringResource(2131821008),
                    color = textColor,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        // Message body, link preview, timestamp and send error
        if (!imageOnly) {
            // Vertical padding comes from the message dimensions in the composition, so it follows
            // whatever dimens the caller provides.
            Column(
                modifier = Modifier.padding(
                    horizontal = 12.dp,
                    vertical = LocalMessageDimens.current.bubbleVerticalPadding
                )
            ) {
                if (body.isNotBlank()) {
                    // With a blank query the color stays Unspecified, which the builder below
                    // treats as "no highlighting".
                    val highlightColor = if (searchQuery.isNotBlank()) {
                        val candidates = listOf(
                            MaterialTheme.colorScheme.tertiaryContainer,
                            MaterialTheme.colorScheme.onTertiaryContainer
                        )
                        // Pick the candidate that contrasts most with the text color
                        val picked = if (textColor.luminance() > 0.5f) {
                            // For white text (luminance above 0.5) the darker container color is
                            // picked. The list always has two entries, so the min and max lookups
                            // never return null.
                            candidates.minByOrNull { it.luminance() }!!
                        } else {
                            candidates.maxByOrNull { it.luminance() }!!
                        }
                        picked.copy(alpha = 0.8f)
                    } else {
                        Color.Unspecified
                    }

                    // Spans are requested per message id and body.
                    val linkSpans = LinkDetector.rememberLinkSpans(message.id, body)

                    // The builder is rerun only when one of these keys changes; otherwise the
                    // cached string is reused across recompositions.
                    val linkedText = remember(body, textColor, linkColor, searchQuery, linkSpans) {
                        val query = if (searchQuery.isBlank()) null else searchQuery
                        buildAnnotatedString {
                            // cursor marks how much of body has already been appended. Each span
                            // must start at or after it.
                            var cursor = 0
                            for (span in linkSpans) {
                                // Overlapping or out-of-range spans are skipped
                                if (span.start < cursor || span.end > body.length) continue
                                // Text between the previous link and this one keeps the plain text
                                // color.
                                if (span.start > cursor) {
                                    withStyle(SpanStyle(color = textColor)) {
                                        append(body.substring(cursor, span.start))
                                    }
                                }
                                // The displayed characters come from body, while the link target
                                // is span.url, so the two can differ.
                                withLink(
                                    LinkAnnotation.Url(
                                        span.url,
                                        TextLinkStyles(
                                            style = SpanStyle(
                                                color = linkColor,
                                                textDecoration = TextDecoration.Underline
                                            )
                                        )
                                    )
                                ) {
                                    append(body.substring(span.start, span.end))
                                }
                                cursor = span.end
                            }
                            // Trailing text after the last link is appended here. With no usable
                            // spans, the whole body is appended here in one piece.
                            if (cursor < body.length) {
                                withStyle(SpanStyle(color = textColor)) {
                                    append(body.substring(cursor))
                                }
                            }
                            // Skipped spans are still covered by the gap and trailing text, so the
                            // built text matches body character for character. That is why indices
                            // found in body can be used directly for the highlight styles.
                            if (query != null && query.isNotBlank() && highlightColor != Color.Unspecified) {
                                // Matching is case-insensitive and non-overlapping, because the
                                // search resumes after each match. For body "aaaa" and query "aa",
                                // highlights are placed at 0–2 and 2–4.
                                var index = body.indexOf(query, ignoreCase = true)
                                while (index >= 0) {
                                    addStyle(
                                        SpanStyle(fontWeight = FontWeight.Bold, background = highlightColor),
                                        index,
                                        index + query.length
                                    )
                                    index = body.indexOf(query, index + query.length, ignoreCase = true)
                                }
                            }
                        }
                    }

                    Text(
                        text = linkedText,
                        style = MaterialTheme.typography.bodyLarge
                    )

                    // Only the first URL found from offset 0 gets a preview, and it is looked up
                    // again only when body changes.
                    val previewUrl = if (showLinkPreview) {
                        remember(body) { UrlMatcher.find(0, body)?.value }
                    } else {
                        null
                    }

                    if (previewUrl != null) {
                        // A long press on the preview gives haptic feedback and raises the
                        // caller's link menu flag.
                        LinkPreviewCard(
                            previewUrl,
                            textColor,
                            onPreviewLoaded,
                            onLinkClick,
                            {
                                haptics.performLongPress()
                                linkMenuVisible.value = true
                            },
                            Modifier.padding(top = 6.dp)
                        )
                    }
                }

                // When the timestamp is not pinned, it appears and disappears with the caller's
                // timestampVisible flag, sliding in the direction chosen by slideFromEnd.
                if (alwaysShowTimestamp) {
                    MessageTimestamp(
                        message,
                        isMine,
                        timestampColor,
                        timestampColor,
                        Modifier.align(Alignment.End)
                    )
                } else {
                    AnimatedVisibility(
                        visible = timestampVisible.value,
                        modifier = Modifier.align(Alignment.End),
                        enter = timestampEnterTransition(slideFromEnd),
                        exit = timestampExitTransition(slideFromEnd)
                    ) {
                        MessageTimestamp(message, isMine, timestampColor, timestampColor)
                    }
                }

                if (showSendError) {
                    // The polite live region lets accessibility services announce the error when
                    // it appears, without interrupting current speech.
                    Text(
                        text = stringResource(2131821349),
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .semantics { liveRegion = LiveRegionMode.Polite },
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall
                    )
                    // The retry button shows only an icon with a null content description, and it
                    // calls the caller's onRetry directly.
                    TextButton(
                        onClick = onRetry,
                        modifier = Modifier.align(Alignment.End)
                    ) {
                        Icon(imageVector = Icons.Outlined.Refresh, contentDescription = null)
                    }
                }
            }
        }
    }
}
