/*
 * Holds a MIME type and raw bytes for an attachment to send, with equality, hashing and text built
 * from the array contents.
 */
package app.messages

data class OutgoingAttachment(
    val mimeType: String,
    val bytes: ByteArray
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        // Same reference short-circuits before the byte comparison.
        if (this === other) return true
        if (other !is OutgoingAttachment) return false
        // Both the MIME type and every byte must match.
        return mimeType == other.mimeType && bytes.contentEquals(other.bytes)
    }

    /**
     * Uses the content hash so two instances that are equal under equals also hash alike.
     */
    override fun hashCode(): Int = bytes.contentHashCode() * 31 + mimeType.hashCode()

    override fun toString(): String =
        "OutgoingAttachment(bytes=" + bytes.contentToString() + ", mimeType=" + mimeType + ")"
}
