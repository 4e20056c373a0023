/*
 * Holds every argument of one GridScreen call, including two changed-flag words, so Compose can
 * call it again when its restart scope is invalidated. invoke ignores the Int the runtime passes.
 */
package ui.lazy

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import ui.gestures.FlingConfig
import ui.screen.GridScreen

/** Restarts the grid screen with the same arguments on recomposition. */
class TextFieldLambda(
    val state: StaggeredGridState,
    val slotsCache: SlotsCache,
    val modifier: Modifier,
    val contentPadding: PaddingValues,
    val reverseLayout: Boolean,
    val flingConfig: FlingConfig,
    val scrollEnabled: Boolean,
    val firstSpacing: Float,
    val secondSpacing: Float,
    val content: Function1<Any?, Unit>,
    val changed: Int,
    val changed1: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, ignored: Int) {
        // Only the first word gets the force bit, because bit 0 of the first changed word is the
        // force flag. The second word, covering later parameters, only passes through
        // updateChangedFlags.
        GridScreen(
            state,
            slotsCache,
            modifier,
            contentPadding,
            reverseLayout,
            flingConfig,
            scrollEnabled,
            firstSpacing,
            secondSpacing,
            content,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
        )
    }
}
