/*
 * Packs eight callbacks behind one (Any?) -> Any? type, chosen by kind, with first, second and
 * third holding whatever each case casts them to. Kinds 0 and 1 pass an image painter state to
 * Coil's internal transform and dispatch helpers. Kinds 2, 4 and 5 write to captured
 * MutableStates, kind 6 reacts to network status in a resume effect, and kind 3 and the remaining
 * kinds add items to a lazy grid or list. Captured values that don't match the kind fail at the
 * first cast with ClassCastException.
 */
package ui.semantics

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import coil3.compose.AsyncImagePainter
import coil3.compose.internal.dispatchPainterState
import coil3.compose.internal.transformPainterState
import com.message.app.presentation.viewmodel.ConversationListViewModel
import app.messages.Attachment
import data.model.ThemeChangeHandler
import kotlinx.collections.immutable.ImmutableList
import ui.common.KeyAtIndex
import ui.content.ListContentTypeAtIndex
import ui.conversations.ConversationKeySelector
import ui.grid.ContentTypeAtIndex
import ui.list.ListKeyAtIndex
import ui.media.ItemContent
import ui.media.ItemKeySelector
import ui.media.aspectRatioCache
import util.network.NetworkStatus

class ImageLoaderLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val state = arg as AsyncImagePainter.State
                return transformPainterState(first as Painter?, second as Painter?, third as Painter?, state)
            }
            1 -> {
                val state = arg as AsyncImagePainter.State
                return dispatchPainterState(
                    first as Function1<*, *>?,
                    second as Function1<*, *>?,
                    third as Function1<*, *>?,
                    state,
                )
            }
            2 -> {
                // Writes the uri and the handler's id within the same call, so both states are
                // updated together.
                val uri = arg as String
                (second as MutableState<Any?>).value = uri
                (third as MutableState<Any?>).value = (first as ThemeChangeHandler).id
                return Unit
            }
            3 -> {
                val grid = arg as LazyGridScope
                // The list is read from the state each time this runs, so each run sees the
                // state's current items.
                val items = (first as MutableState<*>).value as ImmutableList<*>
                val keySelector = ItemKeySelector(3)
                val count = items.size
                val key = KeyAtIndex(22, keySelector, items)
                val contentType = ContentTypeAtIndex(items, 10)
                val content = ItemContent(items, second as MutableState<*>, third as MutableState<*>, 0)
                // Passing null for span gives every item the grid's default span; key and content
                // type are looked up by index in the same list.
                grid.items(count, key, null, contentType) { index -> content.Content(this, index) }
                return Unit
            }
            4 -> {
                val state = arg as AsyncImagePainter.State.Success
                val image = state.result.image
                // A zero height is skipped so there is no division by zero, and third is still set
                // to false. Example: a 1200 by 800 image caches 1.5 under the attachment's id.
                if (image.height > 0) {
                    val ratio = image.width.toFloat() / image.height
                    aspectRatioCache.put((first as Attachment).id, ratio)
                    (second as MutableState<Any?>).value = ratio
                }
                (third as MutableState<Any?>).value = false
                return Unit
            }
            5 -> {
                // Both states are reset before the captured function runs with the id.
                val id = arg as Long
                (second as MutableState<Any?>).value = ""
                (third as MutableState<Any?>).value = null
                (first as Function1<Long, *>).invoke(id)
                return Unit
            }
            6 -> {
                val scope = arg as LifecycleResumePauseEffectScope
                // Runs on each resume. retryInitialSync is called only when the stored value was
                // true and the new reading is false, and every reading is stored for the next
                // resume.
                val current = NetworkStatus.read(first as Context)
                val lastStatus = third as MutableState<Boolean>
                // Retry the initial sync once the status flips back.
                if (lastStatus.value && !current) {
                    (second as ConversationListViewModel).retryInitialSync()
                }
                lastStatus.value = current
                // The pause and dispose handler is empty, so nothing is undone on pause.
                return scope.onPauseOrDispose { }
            }
            else -> {
                val listScope = arg as LazyListScope
                // Works like kind 3, but for a LazyListScope over a plain List captured directly
                // in first rather than read from a state, and with ItemContent variant 1.
                val keySelector = ConversationKeySelector(9)
                val list = first as List<*>
                val count = list.size
                val key = ListKeyAtIndex(7, keySelector, list)
                val contentType = ListContentTypeAtIndex(14, list)
                val content = ItemContent(list, second as MutableState<*>, third as MutableState<*>, 1)
                listScope.items(count, key, contentType) { index -> content.Content(this, index) }
                return Unit
            }
        }
    }
}
