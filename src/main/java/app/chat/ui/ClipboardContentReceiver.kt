/*
 * Splits incoming content into the media it handles and the rest. Once a supported MIME type is
 * found, each item with a URI becomes a SharedMedia, and the collected list goes to the callback
 * held in callbackState in a single call. Only the items without a URI are handed back.
 */
package app.chat.ui

import android.content.ClipData
import android.content.ClipDescription

/**
 * Filters received content for supported media and forwards the found URIs to the callback.
 * Items without a URI are left in the returned content for other receivers.
 */
class ClipboardContentReceiver(val callbackState: f0.a0_2) : w.c_2 {
    /**
     * Returns null when every item was consumed and a rebuilt transferable when only some were. It
     * returns the original when no MIME type matched or no item had a URI.
     */
    override fun b(transferable: J2.h_2): J2.h_2? {
        var result: J2.h_2? = transferable
        val metadata = transferable.c as R0.m0_2
        val description = metadata.a
        val mimeTypeCount = description.mimeTypeCount
        val mimeTypes = ArrayList<String>(mimeTypeCount)
        for (i in 0 until mimeTypeCount) {
            mimeTypes.add(description.getMimeType(i))
        }
        // Picks the first declared MIME type that, after mapping, is in SupportedMimeTypes. If
        // none is, nothing is consumed and transferable comes back unchanged.
        val mimeType = mimeTypes.asSequence()
            .map(app.settings.screen.MappingFunctions(21))
            .firstOrNull { (it as String) in app.update.SupportedMimeTypes.types } as String?
        if (mimeType != null) {
            val received = ArrayList<app.update.SharedMedia>()
            val clipData = (transferable.b as R0.l0_2).a
            // With exactly one item, a URI means the whole content is consumed. Without a URI, the
            // original transferable is kept.
            if (clipData.itemCount == 1) {
                val itemAt = clipData.getItemAt(0)
                val uri = itemAt.uri
                if (uri != null) {
                    received.add(app.update.SharedMedia(uri, mimeType))
                    result = null
                }
            } else {
                val itemCount = clipData.itemCount
                var remaining: ArrayList<ClipData.Item>? = null
                for (i in 0 until itemCount) {
                    val itemAt = clipData.getItemAt(i)
                    val uri = itemAt.uri
                    if (uri != null) {
                        received.add(app.update.SharedMedia(uri, mimeType))
                    } else {
                        if (remaining == null) {
                            remaining = ArrayList()
                        }
                        remaining.add(itemAt)
                    }
                }
                // Example: three items, two of them with URIs, give two SharedMedia and a new
                // ClipData holding the third item under a copy of the description. If no item had
                // a URI, remaining.size equals itemCount and the original is returned.
                if (remaining != null && remaining.isNotEmpty()) {
                    if (remaining.size != clipData.itemCount) {
                        val clipDescription = ClipDescription(metadata.a)
                        val newClipData = ClipData(clipDescription, remaining.first())
                        for (i2 in 1 until remaining.size) {
                            newClipData.addItem(remaining[i2])
                        }
                        result = J2.h_2(R0.l0_2(newClipData), R0.m0_2(clipDescription), transferable.a, transferable.d as w.b_2)
                    }
                } else {
                    // This is reached when every item had a URI, and also for a clip with zero
                    // items, so nothing is left for other receivers.
                    result = null
                }
            }
            if (received.isNotEmpty()) {
                (callbackState.value as (Any?) -> Any?).invoke(received)
            }
        }
        return result
    }
}
