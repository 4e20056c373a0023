/*
 * Reads a file into memory and turns it into an OutgoingAttachment only if it is non-empty and
 * fits, together with the message text, under a fixed size limit. Each failure surfaces as an
 * AttachmentException with a localized message.
 */
package app.chat

import app.messages.OutgoingAttachment
import app.ui.ScreenHelpers
import app.update.AttachmentException
import java.io.File
import java.io.IOException

/**
 * Coroutine: reads a file and validates it as an outgoing attachment.
 */
internal class LoadAttachmentCoroutine(
    private val file: File,
    private val text: String,
    private val fileName: String,
    private val viewModel: MessageSender,
) {
    suspend operator fun invoke(): OutgoingAttachment {
        val bytes: ByteArray = try {
            ScreenHelpers.readFileBytes(file)
        } catch (e: IOException) {
            throw AttachmentException(viewModel.appContext.getString(R.string.attachment_load_failed), null)
        }
        if (bytes.isEmpty()) throw AttachmentException(viewModel.appContext.getString(R.string.attachment_load_failed), null)

        val textBytesSize = text.toByteArray(Charsets.UTF_8).size
        val fileBytesSize = bytes.size
        val fileChunks = listOf(fileBytesSize)

        var partSizeSum = 0L
        for (chunkSize in fileChunks) {
            partSizeSum += chunkSize
        }
        // Room left for the parts after the text and a 256-byte overhead per part
        if (partSizeSum > maxOf(996000 - textBytesSize - fileChunks.size * 256, 0)) {
            throw AttachmentException(viewModel.appContext.getString(R.string.attachment_too_large), null)
        }
        return OutgoingAttachment(fileName, bytes)
    }
}
