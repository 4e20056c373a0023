/*
 * Send action that collects the number of every selected chip, trims the typed text and reads the
 * optional image URI before calling sendMessage. Image bytes are read through the ContentResolver.
 * When they exceed 1,000,000 bytes they go through ImageCompressor with 300_000 as its argument.
 * If the result is still over the limit, AnnounceStringCoroutine is launched on coroutineScope
 * instead of sending.
 */
package app.newmessage.ui

import android.content.Context
import android.net.Uri
import app.data.mapping.SendMode
import app.render.R4
import com.message.app.presentation.viewmodel.NewMessageViewModel
import f0.a0_2
import imaging.ImageCompressor
import java.io.ByteArrayInputStream

/** Sends the typed text and the optional image to all selected recipients. */
class SendMessageTask(
    @JvmField val recipients: p0.p_2<RecipientChip>,
    @JvmField val context: Context,
    @JvmField val coroutineScope: d4.c_2,
    @JvmField val messageTextState: a0_2,
    @JvmField val imageUriState: a0_2,
    @JvmField val repository: R4,
    @JvmField val viewModel: NewMessageViewModel,
    @JvmField val sendMode: SendMode?,
    @JvmField val onSuccess: (Any?) -> Any?,
    @JvmField val onError: () -> Any?
) : Function0<Unit> {

    override fun invoke() {
        // Trimming makes whitespace-only text count as blank in the text-only branch.
        val text = (messageTextState.getValue() as String).trim()
        val imageUri = imageUriState.getValue() as String?
        val numbers = ArrayList<String>()
        for (item in recipients) {
            numbers.add(item.number)
        }

        if (imageUri != null) {
            val uri = Uri.parse(imageUri)
            // A URI whose type the resolver cannot report is treated as image/jpeg.
            val mimeType = context.contentResolver.getType(uri) ?: "image/jpeg"
            var contentType = "image/jpeg"
            // If openInputStream returns null, imageBytes stays null and neither branch below
            // runs, so nothing is sent and nothing is reported.
            var imageBytes: ByteArray? = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            // Images over 1 MB are recompressed as JPEG
            if (imageBytes != null && imageBytes.size > 1_000_000) {
                // After recompression contentType stays image/jpeg; the resolver's type is used
                // only for images that were not recompressed. For example, a 2,500,000-byte PNG is
                // sent as image/jpeg, while an 800,000-byte PNG keeps its own type.
                imageBytes = ImageCompressor.compress(ByteArrayInputStream(imageBytes), 300_000)
            } else {
                contentType = mimeType
            }
            // The size is checked again because the compressed result may still exceed 1,000,000
            // bytes; in that case nothing is sent.
            if (imageBytes != null && imageBytes.size > 1_000_000) {
                Y3.z_2.u(coroutineScope, null, null, AnnounceStringCoroutine(repository, context, null), 3)
            } else if (imageBytes != null) {
                sendMessage(
                    numbers, viewModel, text, sendMode, onSuccess, messageTextState, imageUriState, onError,
                    recipients, imageBytes, contentType
                )
            }
        } else if (!text.isBlank()) {
            sendMessage(
                numbers, viewModel, text, sendMode, onSuccess, messageTextState, imageUriState, onError,
                recipients, null, "image/jpeg"
            )
        }
    }
}
