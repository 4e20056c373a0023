/*
 * Draws one lazy-list item from a shared list. The kind value decides how the element at the given
 * index is cast and rendered: as a media thumbnail, a scheduled-message row or a trashed-message
 * row. The two public constructors fix what target holds. The view-model constructor always sets
 * kind 2 with the TrashViewModel as target. The four-argument constructor takes kind from the
 * caller and stores the second MutableState as target. Each branch builds its click handlers
 * inside remember, so they persist across recompositions while their keys stay equal. The cx
 * argument is never read.
 */
package app.chat.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.diskCachePolicyFor
import app.messages.Message
import app.presentation.coroutines.MediaAttachment
import app.presentation.coroutines.MiscUtils2
import app.settings.screen.ScheduledIdSetter
import app.settings.screen.TrashMessageAction
import app.trash.TrashMessageItem
import app.ui.ScheduledMessageItem
import app.ui.conversation.ActionDispatcher
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.message.app.R
import com.message.app.data.local.entity.ScheduledMessageEntity
import com.message.app.presentation.viewmodel.TrashViewModel

// Item content for lazy lists: 0 = attachment thumbnails, 1 = scheduled messages, 2 = trashed messages.
class TrashListItemContent private constructor(
    private val kind: Int,
    private val items: List<*>,
    private val target: Any,
    private val taps: MutableState<*>
) : @Composable (Any, Int) -> Unit {

    constructor(items: List<*>, model: TrashViewModel, taps: MutableState<*>) : this(2, items, model, taps)

    /**
     * The arguments are taps first and then other, but other becomes target. Any kind other than 0
     * or 1 reaches the else branch, which expects target to be a TrashViewModel.
     */
    constructor(items: List<*>, taps: MutableState<*>, other: MutableState<*>, kind: Int) :
        this(kind, items, other, taps)

    /**
     * index must lie within items, and the element at that index must have the type its kind's
     * branch casts to. Otherwise the cast throws.
     */
    @Composable
    override fun invoke(
        cx: Any,
        index: Int
    ) {
        when (kind) {
            0 -> {
                val attachment = items[index] as MediaAttachment
                val context = LocalContext.current
                // The disk cache policy comes from diskCachePolicyFor applied to the message
                // timestamp, so it can differ per thumbnail.
                val request = ImageRequest.Builder(context)
                    .data(Uri.parse(attachment.attachment.uri))
                    .diskCachePolicy(diskCachePolicyFor(attachment.messageTimestamp))
                    .build()
                val desc = stringResource(R.string.dialog_emoji_title)
                // The thumbnail is forced to a 1:1 square and given an 8dp rounded shape.
                // ContentScale.Crop below then fills that square.
                val shaped = MiscUtils2.withClip(
                    Modifier.aspectRatio(1f),
                    RoundedCornerShape(8.dp)
                )
                val other = target as MutableState<*>
                // A new handler is built only when taps, attachment or other changes identity.
                val onClick = remember(taps, attachment, other) { AttachmentClickAction(attachment, taps, other, 0) }
                AsyncImage(
                    model = request,
                    contentDescription = desc,
                    modifier = shaped.clickable(onClick = onClick),
                    contentScale = ContentScale.Crop
                )
            }
            1 -> {
                val entity = items[index] as ScheduledMessageEntity
                // The two handlers share the entity but write through different states (taps and
                // target), and they carry different trailing flags (0 and 1).
                val onItemClick = remember(entity, taps) { ScheduledIdSetter(entity, taps, 0) }
                val other = target as MutableState<*>
                val onSecondaryAction = remember(other, entity) { ScheduledIdSetter(entity, other, 1) }
                ScheduledMessageItem(entity, onItemClick, onSecondaryAction)
            }
            else -> {
                val message = items[index] as Message
                // This handler is keyed only on message, so it keeps the taps state it captured
                // when it was first remembered for that message.
                val onItemClick = remember(message) { ActionDispatcher(5, message, taps) }
                val model = target as TrashViewModel
                // Both actions wrap the same model and message. Only the trailing flag differs: 0
                // for the primary action and 1 for the secondary one, handed to TrashMessageItem
                // in that order.
                val onPrimaryAction = remember(model, message) { TrashMessageAction(model, message, 0) }
                val onSecondaryAction = remember(model, message) { TrashMessageAction(model, message, 1) }
                TrashMessageItem(message, onItemClick, onPrimaryAction, onSecondaryAction)
            }
        }
    }
}
