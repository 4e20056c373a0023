package app.chat.ui

import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** TextClassifier pass (API 28+), skipped when links are already cached;
 *  fresh links are written back to the cache and published to
 *  [linksLiveData]. */
class LinkLoader(
    private val messageId: Long,
    private val text: String,
    private val context: Context,
    private val linksLiveData: MutableState<List<LinkSpec>?>,
) {
    suspend fun load() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        // A cached entry means the message was classified already, so the pass is skipped.
        if (cache.get(messageId) != null) return
        // Classification blocks, so it runs on the Default dispatcher.
        withContext(Dispatchers.Default) {
            TextClassifierLinks(context, text).run()
        }?.let { tcLinks ->
            val filtered = filterPhoneMatches(text, tcLinks)
            cache.put(messageId, filtered)
            linksLiveData.value = filtered
        }
    }
}
