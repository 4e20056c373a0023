package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the audio length in ms into [durationMs] off the main thread when it is not known yet. */
suspend fun audioDurationLoader2(durationMs: MutableState<Long>, context: Context, uri: String) {
    // Only a value of zero or less counts as unknown, so a duration that is already known is never
    // reloaded.
    if (durationMs.value <= 0L) {
        val ms = withContext(Dispatchers.IO) {
            // Any failure, such as an unreadable uri, yields 0, and the duration then stays
            // unknown for the next call.
            kotlin.runCatching {
                android.media.MediaMetadataRetriever().run {
                    setDataSource(context, android.net.Uri.parse(uri))
                    val d = extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                    release()
                    d
                }
            }.getOrDefault(0L)
        }
        durationMs.value = ms
    }
}
