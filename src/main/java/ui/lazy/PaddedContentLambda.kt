/*
 * Holds every argument of one Contents call, so Compose can call it again when its restart scope
 * is invalidated. invoke ignores the Int the runtime passes and reuses the captured changed and
 * defaults values, with defaults passed on unchanged.
 */
package ui.lazy

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import ui.gestures.FlingConfig
import ui.grid.Contents
import ui.layout.ItemArrangement

/** Restarts the grid content with the same arguments on recomposition. */
class PaddedContentLambda(
    val layoutSpec: GridLayoutSpec,
    val modifier: Modifier,
    val state: StaggeredGridState,
    val contentPadding: PaddingValues,
    val reverseLayout: Boolean,
    val spacing: Float,
    val arrangement: ItemArrangement,
    val flingConfig: FlingConfig,
    val scrollEnabled: Boolean,
    val content: Function1<Any?, Unit>,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, ignored: Int) {
        // Setting bit 0, the force bit, makes the restarted call recompose instead of skipping;
        // the result then passes through updateChangedFlags before Contents receives it.
        Contents(
            layoutSpec,
            modifier,
            state,
            contentPadding,
            reverseLayout,
            spacing,
            arrangement,
            flingConfig,
            scrollEnabled,
            content,
            composer,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}
