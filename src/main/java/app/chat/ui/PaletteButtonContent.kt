/*
 * Renders button row content in the same three-call sequence as MusicNoteButtonContent, but with
 * the outlined Palette icon. The text is formatted from R.string.private_message_at with label as
 * its single argument.
 */
package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.render.C5
import com.message.app.R

// Palette button content renderer
class PaletteButtonContent(val label: String) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {
        // When the masked flags equal 16 and the composer reports skipping, nothing is emitted and
        // the previous content is kept.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            b0.w2_2.a(
                Icons.Outlined.Palette, null,
                androidx.compose.foundation.layout.c_2.o(modifier, 18f), 0L, composer, 432, 8
            )
            C.f_2.b(composer, androidx.compose.foundation.layout.c_2.o(modifier, 8f))

            C5.b(
                P1.L_2.c0(R.string.private_message_at, arrayOf<Any>(label), composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070
            )
        }
    }
}
