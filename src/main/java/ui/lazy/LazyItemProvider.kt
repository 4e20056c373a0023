/*
 * Serves the staggered grid's items to the lazy layout. Count, types and fallback keys come from
 * the interval content, and the key map is consulted first for keys and indices. composeItem wraps
 * each item in a pinnable container tied to the grid state's pinned items. Equality and hashing
 * use only items, so providers over equal content compare equal whatever their state or key map.
 */
package ui.lazy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import ui.animation.KeyIndexMap
import ui.animation.LayoutHelpers
import ui.animation.LazyItemsSource

class LazyItemProvider(
    val state: StaggeredGridState,
    val items: IntervalContent,
    val keyProvider: KeyIndexMap,
) : LazyItemsSource {
    override val itemCount: Int get() = items.getState().count

    override fun getItemIndex(item: Any): Int {
        return keyProvider.getItemIndex(item)
    }

    override fun getItemKey(index: Int): Any {
        // A key from the key map wins, and the content's own key is used only when the map returns
        // null.
        return keyProvider.getItemKey(index) ?: items.getItemKey(index)
    }

    override fun getItemType(index: Int): Any? {
        return items.getItemType(index)
    }

    override fun composeItem(
        index: Int,
        item: Any,
        scope: Composer,
        changed: Int
    ) {
        scope.startRestartGroup(89098518)
        // The changed bits hold one pair per argument: 6 for index, 0x30 for item and 0x180 for
        // this. When a pair is zero the composer is asked; 4, 32 or 256 mean changed, and 2, 16 or
        // 128 mean unchanged.
        var dirty = if ((changed and 6) == 0) {
            (if (scope.changed(index)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (scope.changedInstance(item)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (scope.changed(this)) 256 else 128
        }
        // 0x93 reading 146 (0x92) means index, item and provider were all reported unchanged and
        // the force bit is clear.
        if ((dirty and 0x93) == 146 && scope.skipping) {
            scope.skipToGroupEnd()
        } else {
            LayoutHelpers.PinnableItem(
                item,
                index,
                state.pinnedItems,
                composableLambda(scope, 608834466, true, PinnedItemContent(this, index, 3)),
                scope,
                ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70),
            )
        }
        // The restart scope keeps this provider, index, item and the original changed value, so
        // the group can be recomposed later with the same arguments.
        scope.endRestartGroup()?.updateScope(ItemRestarter(this, index, item, changed, 2))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemProvider) return false

        return items == other.items
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }
}
