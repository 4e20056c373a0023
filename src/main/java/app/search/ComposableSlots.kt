/*
 * Supplies three fixed pieces of composable content through one three-argument function. Each call
 * takes a scope, the composer and change flags, and returns Unit. The shared instances in the
 * companion let callers pass the same object every time instead of building a new one. Kinds 1 and
 * 2 either skip when the composer allows it or emit one text element read from string resources.
 * Kind 0 only performs the skip check.
 */
package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import base.Unit
import com.message.app.R
import common.ComponentsKt
import foundation.ButtonScope
import foundation.DividerKt
import functions.Function3
import app.render.TextKt
import resources.StringResources
import runtime.Composer
import runtime.ComposerImpl

// Composable slot content; the kind picks the search bar body, the text button label or the list header.
class ComposableSlots(@JvmField val kind: Int) : Function3 {

    companion object {
        @JvmField val searchBarContent = ComposableSlots(0)
        @JvmField val textButtonLabel = ComposableSlots(1)
        @JvmField val itemHeader = ComposableSlots(2)
    }

    /**
     * p1 is cast to the scope type of the chosen kind, so passing another scope type throws
     * ClassCastException before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val s = p1 as DividerKt
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Skipping needs the masked flags to equal 16. For example, flags 0x10 gives 16
                // and may skip, while 0x11 gives 17 and never skips.
                if ((flags and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                    }
                }
                return Unit.INSTANCE
            }
            1 -> {
                val s = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The label string is looked up through the composer each time this branch
                    // runs.
                    TextKt.Text(StringResources.stringResource(composer, R.string.search_action), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return Unit.INSTANCE
            }
            else -> {
                val s = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The header text is also resolved on each composition and passed with zero
                    // flags.
                    ComponentsKt.SectionHeader(StringResources.stringResource(composer, R.string.searching_short), composer, 0)
                }
                return Unit.INSTANCE
            }
        }
    }
}
