/*
 * Renders one message body as annotated text with tappable links, then an optional calendar label
 * under it. Links start from the synchronous findLinks result, so the first frame already has
 * them, and LinkLoader later writes into the same state, which recomposes the text. The date is
 * parsed once per body and timestamp, but whether its label shows is checked against the clock on
 * every composition.
 */
package com.message.app.presentation.ui.chat

import android.content.Intent
import android.provider.CalendarContract
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import app.chat.ui.LinkLoader
import app.chat.ui.LinkSpec
import app.chat.ui.NaturalDateParser
import app.chat.ui.findLinks
import app.messages.Message
import java.time.ZoneId

/**
 * A bubble's text, starred ones with a star before it. Its smart links come from the regex pass
 * (findLinks), then from the TextClassifier pass (LinkLoader); a tap opens LinkSpec.uri with
 * ACTION_VIEW (https:, mailto:, tel:, geo:). A date phrase found relative to the message's time
 * shows its label under the text while the event is active; a tap on it opens the calendar.
 */
@Composable
fun ChatBubbleText(message: Message) {
    val context = LocalContext.current
    // remember and LaunchedEffect share the key pair, so a new message or an edited body resets
    // the links to the regex result and starts a new load, and the old load's effect is cancelled.
    val links = remember(message.id, message.body) { mutableStateOf<List<LinkSpec>?>(findLinks(message.id, message.body)) }
    LaunchedEffect(message.id, message.body) { LinkLoader(message.id, message.body, context, links).load() }
    val prefix = if (message.isStarred) "\u2605 " else ""
    val styles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline))
    Text(buildAnnotatedString {
        append(prefix + message.body)
        // Link offsets are relative to the body, so they are shifted by the prefix: "★ " has
        // length 2, and a link at 0..5 of the body is annotated at 2..7. While links are null,
        // orEmpty draws plain text.
        links.value.orEmpty().forEach { addLink(LinkAnnotation.Url(it.uri, styles), prefix.length + it.start, prefix.length + it.end) }
    })
    val event = remember(message.body, message.timestamp) {
        NaturalDateParser.parseFirstDate(message.body, message.timestamp, ZoneId.systemDefault())
    }
    if (event != null && event.isActiveAt(System.currentTimeMillis())) {
        // The insert carries the start time, and it is marked all-day when the parsed phrase had
        // no time of day.
        NaturalDateParser.renderDateLabel(event, onClick = {
            context.startActivity(
                Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startMillis)
                    .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, !event.hasTime)
            )
        })
    }
}
