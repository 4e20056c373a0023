/*
 * Accepts a file only when its name starts with the prefix chosen by type and ends in ".pdu", so
 * one directory listing can be split by kind; matching is case-sensitive and ignores everything
 * else about the file.
 */
package app.mms

import java.io.File
import java.io.FileFilter

class PduFileFilter(val type: Int) : FileFilter {
    // type 0: compat, 1: send, 2: ack, any other value: download
    override fun accept(file: File): Boolean = when (type) {
        0    -> file.name.startsWith(PREFIX_COMPAT)      && file.name.endsWith(".pdu")
        1    -> file.name.startsWith(PREFIX_SEND)        && file.name.endsWith(".pdu")
        2    -> file.name.startsWith(PREFIX_ACKNOWLEDGE) && file.name.endsWith(".pdu")
        else -> file.name.startsWith(PREFIX_DOWNLOAD)    && file.name.endsWith(".pdu")
    }

    /**
     * No prefix here is the start of another, so a file name matches at most one type.
     */
    companion object {
        private const val PREFIX_SEND        = "mms_send_"
        private const val PREFIX_DOWNLOAD    = "mms_download_"
        private const val PREFIX_ACKNOWLEDGE = "mms_ack_"
        private const val PREFIX_COMPAT      = "mms_compat_"
    }
}
