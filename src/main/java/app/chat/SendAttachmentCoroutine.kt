package app.chat

/**
 * Schedules an attachment message to be sent at a given time and passes the
 * id returned by the scheduler to [onResult].
 *
 * @param attachments Attachments to send.
 * @param text Message body.
 * @param timestampMillis Scheduled send timestamp.
 */
suspend fun sendAttachmentCoroutine(viewModel: MessageSender,
    attachments: ArrayList<Long>,
    text: String,
    timestampMillis: Long,
    onResult: (Long) -> Unit,
    ) {
    // The thread id comes from the sender, not from the arguments.
    val result = viewModel.scheduledSendScheduler.insertScheduledMessage(
        attachments,
        text,
        timestampMillis,
        viewModel.threadId,
    )
    // Runs only if scheduling returns; an exception from the scheduler skips it.
    onResult(result)
}
