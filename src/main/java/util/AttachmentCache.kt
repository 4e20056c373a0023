/*
 * Bounded per-message attachment cache. The map keeps access order, so a get moves an entry to the
 * young end, and the put that brings the size to 257 evicts the least recently used entry.
 */
package util

import app.messages.Attachment

/**
 * MMS attachments already read from the part provider, keyed by message id. Callers lock the
 * instance around each read and write; the eldest entry goes once 256 are held.
 */
class AttachmentCache {
    val attachmentsByMessageId: MutableMap<Long, List<Attachment>> =
        object : LinkedHashMap<Long, List<Attachment>>(16, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, List<Attachment>>?): Boolean =
                size > MAX_ENTRIES
        }

    private companion object {
        const val MAX_ENTRIES = 256
    }
}
