/*
 * Pairs an attachment with the timestamp of the message that holds it.
 */
package app.presentation.coroutines

import app.messages.Attachment

data class MediaAttachment(
    val attachment: Attachment,
    val messageTimestamp: Long,
)
