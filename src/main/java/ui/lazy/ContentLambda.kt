/*
 * Item content wrapper for the lazy grid: invoke uses the changed bits and the composer to decide
 * whether the group can be skipped, and otherwise hands the item scope to the shared item content.
 */
package ui.lazy

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import ui.items.ItemContentSingletons

class ContentLambda(arity: Int) : Lambda<Unit>(arity), (GridItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(itemScope: GridItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(itemScope)) 4 else 2
        }
        // Skips only when the 0x83 bits read 0x82, meaning the scope is reported unchanged and the
        // low force bit is clear, and the composer is skipping.
        if ((dirty and 0x83) == 130 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ItemContentSingletons.content.invoke(itemScope, composer, dirty and 0xe)
        }
    }
}
