/*
 * Adapts an untyped upstream flow into a typed downstream collector, picking one of four
 * transformations by the integer mode fixed at construction. Each value is cast to the shape that
 * mode expects, transformed through the view model's enrichment or contact lookups, and forwarded
 * once to the downstream collector. Modes 1 to 3 wrap their resulting list with
 * ScreenHelpers.toPersistentList before emitting.
 */
package app.presentation.coroutines

import app.messages.Message
import app.ui.ScreenHelpers
import b2.F0_2
import b2.z_2
import com.message.app.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.FlowCollector

class ChatMessageFlowMapper<T>(
    private val downstream: FlowCollector<T>,
    private val viewModel: ChatViewModel,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> downstream.emit(
                z_2.a(value as F0_2, MessageEnrichment(viewModel, null)) as T
            )
            1 -> {
                // Only MMS messages are enriched and then flattened to one entry per attachment,
                // each carrying its message's timestamp; non-image, non-video types are then
                // dropped, so a message with a JPEG and a PDF yields one entry.
                val mmsMessages = (value as List<Message>).filter { message -> message.isMms }
                val enriched = mmsMessages.map { message -> viewModel.enrichWithAttachments(message) }
                val list = enriched.flatMap { message ->
                    message.attachments.map { attachment ->
                        MediaAttachment(
                            attachment = attachment,
                            messageTimestamp = message.timestamp
                        )
                    }
                }.filter { mediaAttachment ->
                    mediaAttachment.attachment.mimeType.startsWith("image/") ||
                        mediaAttachment.attachment.mimeType.startsWith("video/")
                }
                downstream.emit(ScreenHelpers.toPersistentList(list) as T)
            }
            2 -> {
                val addresses = value as List<String>
                val contactsProvider = viewModel.contactsProvider
                // The full list is fetched once per emission and reused for every sender.
                // Addresses with no lookup result are skipped, and duplicate ids keep their first
                // occurrence.
                val allContacts = contactsProvider.getAllAddresses()
                // Prefer the entry from the full contact list over the per-address lookup result
                val resolvedContacts = addresses
                    .mapNotNull { address -> contactsProvider.getSenderAddress(address) }
                    .distinctBy { contact -> contact.id }
                    .map { senderContact ->
                        allContacts.find { contact -> contact.id == senderContact.id } ?: senderContact
                    }
                downstream.emit(ScreenHelpers.toPersistentList(resolvedContacts) as T)
            }
            else -> {
                // Any mode other than 0, 1 or 2, including negative values, lands here.
                val addresses = value as List<String>
                // Keep only addresses that match no known contact
                val unknownAddresses = addresses.filter { address ->
                    viewModel.contactsProvider.getSenderAddress(address) == null
                }
                downstream.emit(ScreenHelpers.toPersistentList(unknownAddresses) as T)
            }
        }
    }
}
