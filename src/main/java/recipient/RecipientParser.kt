package recipient

/** Splits a stored recipient string (addresses joined by U+001F, as ScheduledSendScheduler stores them). */
object RecipientParser {
    fun parse(raw: String): List<String> = raw.split('\u001f').map { it.trim() }.filter { it.isNotEmpty() }
}
