/*
 * Saves an AnnotatedSpan as a two-element list: its text via AnnotatedStringSaver first, then its
 * spans wrapped in a TextRange, which a restorer must read in that order.
 */
package ime

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.AnnotatedStringSaver
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.save

object AnnotatedSpanSaver {
    val instance: (SaverScope, AnnotatedSpan) -> Any? = { saverScope, annotatedSpan ->
        arrayListOf(
            save(annotatedSpan.text, AnnotatedStringSaver, saverScope),
            save(TextRange(annotatedSpan.spans), TextRange.Saver, saverScope)
        )
    }
}
