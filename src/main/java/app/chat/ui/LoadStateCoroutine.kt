/*
 * A coroutine body that fetches a link preview for key through loader. It wraps the result, even a
 * null one, in a LinkPreviewState and stores it in target.
 */
package app.chat.ui

import kotlinx.coroutines.CoroutineScope
import model.LinkPreviewState
import app.messages.LinkPreview
import runtime.MutableState

class LoadStateCoroutine(
    val loader: suspend (String) -> LinkPreview?,
    val key: String,
    val target: MutableState<LinkPreviewState?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val state = target
        // Load only once; an existing state is kept
        if (state.value != null) return
        val loaded = loader(key)
        state.value = LinkPreviewState(loaded)
    }
}
