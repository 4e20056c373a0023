package app.chat

import app.messages.OutgoingAttachment
import app.ui.ScreenHelpers
import app.update.UpdateException
import java.io.File
import java.io.IOException

/**
 * Reads the file into an attachment for re-send, or throws
 * [UpdateException] if no bytes could be read.
 */
suspend fun loadFileCoroutine(
    contentUri: String,
    targetUri: String,
    outputStream: File,
    viewModel: MessageSender
): OutgoingAttachment {
    val bytes = try {
        // Blank URIs skip the read and end in the same error as a failed read.
        if (contentUri.isBlank() || targetUri.isBlank()) null
        else ScreenHelpers.readFileBytes(outputStream)
    } catch (e: IOException) {
        null
    }
    // An empty file counts as unreadable, so no zero-byte attachment is built.
    if (bytes == null || bytes.isEmpty()) {
        throw UpdateException(
            viewModel.appContext.getString(R.string.chat_reforward_no_bytes), null
        )
    }
    return OutgoingAttachment(targetUri, bytes)
}
