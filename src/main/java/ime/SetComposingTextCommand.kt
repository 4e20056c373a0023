package ime

import androidx.compose.ui.text.AnnotatedString

/**
 * Sets the text to be used as 'composing' text.
 *
 * @param textValue the value to set as composing text
 * @param newCursorPosition where to put the cursor: 1-indexed past the end of the text when
 * positive, otherwise counted from the start of the text
 */
class SetComposingTextCommand(
    textValue: String,
    val newCursorPosition: Int
) : EditCommand {
    val text = AnnotatedString(text = textValue)
    override fun applyTo(buffer: EditingBuffer) {
        if (buffer.hasComposition()) {
            val compositionStart = buffer.compositionStart
            buffer.replace(text.text, compositionStart, buffer.compositionEnd)
            if (text.text.isNotEmpty()) {
                // Empty text skips setComposition, so no zero-length composition is ever set.
                buffer.setComposition(compositionStart, compositionStart + text.text.length)
            }
        } else {
            // The selection is always replaced; empty composing text just deletes it.
            val selectionStart = buffer.selectionStart
            buffer.replace(text.text, selectionStart, buffer.selectionEnd)
            if (text.text.isNotEmpty()) {
                buffer.setComposition(selectionStart, selectionStart + text.text.length)
            }
        }

        // A positive newCursorPosition is 1-indexed from the end of the composing text.
        val effectiveNewCursorPosition = if (newCursorPosition > 0) {
            (buffer.cursor + (newCursorPosition - 1))
        } else {
            (buffer.cursor + newCursorPosition - text.text.length)
        }

        // Worked numbers before clamping, with cursor 10 and text "abc": 1 gives 10, 3 gives 12, 0
        // gives 7, -2 gives 5. The clamp keeps the result within 0..length, so very large or very
        // negative values stop at the ends.
        buffer.cursor = effectiveNewCursorPosition.coerceIn(0, buffer.length)
    }

    /**
     * Only the plain string and the cursor position count, and hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false
        if (text.text != other.text.text) return false
        if (newCursorPosition != other.newCursorPosition) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "SetComposingTextCommand(text='${text.text}', newCursorPosition=$newCursorPosition)"
    }
}
