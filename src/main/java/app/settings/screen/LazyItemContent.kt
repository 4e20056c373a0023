/*
 * Renders one of four Compose contents, chosen by kind. Each branch first checks whether
 * recomposition may be skipped. It then builds its click handler inside a replace group and caches
 * it with rememberedValue, rebuilding it only when the watched state changes. Kinds 0 to 2 emit
 * settings rows, with kinds 1 and 2 gated on the size of the set held in secondState. The
 * remaining kind shows an icon button only when secondState holds a non-empty list.
 */
package app.settings.screen

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.resources.StringResources

/** Content for list items and a top bar action; [kind] selects which one is shown. */
class LazyItemContent(
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    /** 0 = two items, 1 and 2 = single item shown while the set holds fewer than 50 entries, else = top bar action */
    val kind: Int
) : Function3<Any, Composer, Int, Unit> {
    /**
     * The unchecked casts rely on each remembered slot holding the StateAction or StateCallback
     * stored just before it. The casts of secondState.value throw ClassCastException unless it
     * holds a Set for kinds 1 and 2 and a List for the other kinds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // When flags masked with 0x11 equal 16 and the composer permits skipping, the
                // group is skipped and the earlier output is kept; every branch opens with the
                // same test.
                if ((flags and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    val s = StringResources.getString(composer, R.string.mutual_groups)
                    composer.startReplaceGroup(1456726316)
                    // changed records firstState in the slot table, so the cached StateAction is
                    // rebuilt only when firstState no longer equals the recorded one, not when its
                    // value changes.
                    val firstChanged = composer.changed(firstState)
                    var o1 = composer.rememberedValue()
                    if (firstChanged || o1 == Composer.Empty) {
                        o1 = StateAction(firstState, 6)
                        composer.updateRememberedValue(o1)
                    }
                    composer.endReplaceGroup()
                    Item(s, o1 as () -> Unit, composer, 0)
                    val s2 = StringResources.getString(composer, R.string.common_contacts)
                    composer.startReplaceGroup(1456732206)
                    val secondChanged = composer.changed(secondState)
                    var o2 = composer.rememberedValue()
                    if (secondChanged || o2 == Composer.Empty) {
                        o2 = StateAction(secondState, 7)
                        composer.updateRememberedValue(o2)
                    }
                    composer.endReplaceGroup()
                    Item(s2, o2 as () -> Unit, composer, 0)
                    HorizontalDivider(null, 0f, 0L, composer, 0, 7)
                }
            }
            1 -> {
                if ((flags and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    // The outer group wraps the conditional row, so the row and its remembered
                    // handler come and go together as one group.
                    composer.startReplaceGroup(1983571689)
                    // The row shows only while the set has fewer than 50 entries: 49 entries show
                    // it and 50 hide it. The divider below is drawn either way.
                    if ((secondState.value as Set<*>).size < 50) {
                        val s = StringResources.getString(composer, R.string.hashtags)
                        composer.startReplaceGroup(1983578003)
                        val firstChanged = composer.changed(firstState)
                        var o = composer.rememberedValue()
                        if (firstChanged || o == Composer.Empty) {
                            o = StateCallback(firstState, 2)
                            composer.updateRememberedValue(o)
                        }
                        composer.endReplaceGroup()
                        ActionItem(s, o as () -> Unit, composer, 0)
                    }
                    composer.endReplaceGroup()
                    HorizontalDivider(null, 0f, 0L, composer, 0, 7)
                }
            }
            2 -> {
                if ((flags and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else if ((secondState.value as Set<*>).size < 50) {
                    val s = StringResources.getString(composer, R.string.archive)
                    composer.startReplaceGroup(1983731440)
                    val firstChanged = composer.changed(firstState)
                    var o = composer.rememberedValue()
                    if (firstChanged || o == Composer.Empty) {
                        o = StateCallback(firstState, 3)
                        composer.updateRememberedValue(o)
                    }
                    composer.endReplaceGroup()
                    ActionItem(s, o as () -> Unit, composer, 0)
                }
            }
            else -> {
                if ((flags and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    // A null or empty list leaves this branch empty. A list with at least one
                    // element shows the icon button, wired to a cached StateCallback.
                    val value = secondState.value as List<*>?
                    if (value != null && !value.isEmpty()) {
                        composer.startReplaceGroup(2132988061)
                        val firstChanged = composer.changed(firstState)
                        var oc = composer.rememberedValue()
                        if (firstChanged || oc == Composer.Empty) {
                            oc = StateCallback(firstState, 12)
                            composer.updateRememberedValue(oc)
                        }
                        composer.endReplaceGroup()
                        IconButton(oc as () -> Unit, null, false, null, null, ListComposables.iconButtonContent, composer, 196608, 30)
                    }
                }
            }
        }
    }
}
