/*
 * Supplies three-argument composable bodies that receive a RowScope or a LazyItemScope. The index
 * fixed at construction selects one body. Each invoke casts its first argument to the scope that
 * branch expects and reads the change flags. It then either skips the whole group or emits content
 * through C5.b, G2.a or S2_2.g. Shared instances live in the companion object, so callers pick a
 * body by field rather than by raw index. The index never changes after construction, so a given
 * instance always runs the same branch.
 */
package app.settings.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.render.C5
import app.render.D0_2
import app.render.F0_2
import app.render.G2
import app.render.S2_2
import app.render.l6
import app.render.m6

/**
 * An instance holds only its index, so one instance can be handed to any number of call sites. An
 * index above 17 or below 0 falls into the else branch.
 */
@OptIn(InternalComposeApi::class)
class TextButtonContent2(
    @JvmField val index: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    // p1 is the content scope, p2 the composer, p3 the change flags.
    // Each branch skips its content when nothing changed and the composer can skip.
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ) {
        // Indexes 0 to 17 have explicit branches. Index 18, and any value outside 0 to 17, goes to
        // else.
        when (index) {
            0 -> {
                // The cast result is unused. It only requires the caller to pass a RowScope; any
                // other type throws ClassCastException before anything is composed.
                p1 as RowScope
                val composer = p2 as Composer
                // p3 must be a Number. toInt drops the high bits if a Long is passed.
                val changed = (p3 as Number).toInt()
                // Skipping needs bit 0x10 set and bit 0x01 clear. With changed = 16, 16 and 0x11 =
                // 16, so the group is skipped when composer.skipping is true. With changed = 17
                // the result is 17, and with changed = 0 it is 0, so both run the content. Every
                // branch repeats this same test.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The first argument is what P1.L_2.d0 returns for this composer and constant.
                    // The other arguments are null, zero, false, the composer and the final
                    // 131070. They are identical in every single-label branch except 17, so only
                    // the constant tells those branches apart.
                    C5.b(P1.L_2.d0(composer, 2131821171), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }

            1 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Indexes 1, 2, 3, 5, 9, 12, 15, 16 and the else branch all make this exact
                    // call with the same constant. Editing one of them leaves the others
                    // unchanged.
                    C5.b(P1.L_2.d0(composer, 2131820737), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }

            2 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    C5.b(P1.L_2.d0(composer, 2131820737), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }

            3 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    C5.b(P1.L_2.d0(composer, 2131820737), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }

            4 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same call and constant as index 0.
                    C5.b(P1.L_2.d0(composer, 2131821171), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }

            5 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    C5.b(P1.L_2.d0(composer, 2131820737), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }

            6 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Index 6 is the only branch that passes this constant.
                    C5.b(P1.L_2.d0(composer, 2131820637), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }

            7 -> {
                // Indexes 7, 8 and 10 require a LazyItemScope instead. Passing a RowScope to them
                // throws ClassCastException.
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The text, style and color are computed in this order before the call. Each
                    // consume reads the current value of the given composition local, so the
                    // result follows whatever provider encloses this item.
                    val text = P1.L_2.d0(composer, 2131821028)
                    val style = (composer.consume(m6.a) as l6).n
                    val color = (composer.consume(F0_2.a) as D0_2).s
                    // Unlike the single-label branches, this call fills the second argument from
                    // a_2.n applied to r0.n_2.d with 16f, 12f, 0.0f, 4f and 4. It passes color as
                    // the third argument and style as the seventeenth, and ends with 48, 0, 65528
                    // instead of 0, 0, 131070.
                    C5.b(text, androidx.compose.foundation.layout.a_2.n(r0.n_2.d, 16f, 12f, 0.0f, 4f, 4), color, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528)
                    // G2.a receives SettingsEntries.sentBubbleEntry first and
                    // SettingsEntries.receivedBubbleEntry fourth. It runs after the C5.b call
                    // within the same group.
                    G2.a(SettingsEntries.sentBubbleEntry, null, null, SettingsEntries.receivedBubbleEntry, null, null, null,
                        0.0f, 0.0f, composer, 3078, 502)
                }
            }

            8 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Index 8 builds its text, style and color the same way as index 7 but with
                    // its own constant. It then makes two G2.a calls instead of one.
                    val text = P1.L_2.d0(composer, 2131820925)
                    val style = (composer.consume(m6.a) as l6).n
                    val color = (composer.consume(F0_2.a) as D0_2).s
                    C5.b(text, androidx.compose.foundation.layout.a_2.n(r0.n_2.d, 16f, 12f, 0.0f, 4f, 4), color, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528)
                    // The two G2.a calls run in this order within one group. Compose keys
                    // remembered state by call position, so reordering them or inserting a call
                    // between them shifts which state each call keeps.
                    G2.a(SettingsEntries.dynamicColorEntry, null, null, SettingsEntries.oledDarkEntry, null, null, null,
                        0.0f, 0.0f, composer, 3078, 502)
                    G2.a(SettingsEntries.updateEntry, null, null, SettingsEntries.resetEntry, null, null, null,
                        0.0f, 0.0f, composer, 3078, 502)
                }
            }

            9 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    C5.b(P1.L_2.d0(composer, 2131820737), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }

            10 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Index 10 is the only branch that neither calls C5.b nor reads P1.L_2.d0. It
                    // passes null, 0.0f, 0L, the composer, 0 and 7 to S2_2.g.
                    S2_2.g(null, 0.0f, 0L, composer, 0, 7)
                }
            }

            11 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    C5.b(P1.L_2.d0(composer, 2131820584), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }

            12 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    C5.b(P1.L_2.d0(composer, 2131820737), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }

            13 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    C5.b(P1.L_2.d0(composer, 2131820773), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }

            14 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    C5.b(P1.L_2.d0(composer, 2131820804), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }

            15 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    C5.b(P1.L_2.d0(composer, 2131820737), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }

            16 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    C5.b(P1.L_2.d0(composer, 2131820737), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }

            17 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = P1.L_2.d0(composer, 2131820602)
                    // Index 17 alone fills the third argument, with field w of the D0_2 read from
                    // F0_2.a, and ends with 131066 instead of 131070. Its second argument stays
                    // null.
                    C5.b(text, null, (composer.consume(F0_2.a) as D0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131066)
                }
            }

            else -> {
                // Reached by index 18 and by any index outside 0 to 17, such as a negative value.
                // It makes the same call as index 1.
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    C5.b(P1.L_2.d0(composer, 2131820737), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }
        }
    }

    /**
     * Each field is created once when the companion is initialized and is shared by every user. An
     * instance holds only its immutable index, so sharing carries no state between users.
     */
    companion object {
        @JvmField
        val textButtonLabelPrimary: TextButtonContent2 = TextButtonContent2(0)
        @JvmField
        val textButtonLabelSecondary: TextButtonContent2 = TextButtonContent2(1)
        @JvmField
        val textButtonLabelTertiary: TextButtonContent2 = TextButtonContent2(2)
        @JvmField
        val textButtonLabelQuaternary: TextButtonContent2 = TextButtonContent2(3)
        @JvmField
        val textButtonLabelQuinary: TextButtonContent2 = TextButtonContent2(4)
        @JvmField
        val textButtonLabelSenary: TextButtonContent2 = TextButtonContent2(5)
        @JvmField
        val textButtonLabelSeptenary: TextButtonContent2 = TextButtonContent2(6)
        /**
         * Indexes 7 and 8 need a LazyItemScope. Each composes a heading followed by G2.a entries
         * rather than a single label.
         */
        @JvmField
        val textButtonLabelOctonary: TextButtonContent2 = TextButtonContent2(7)
        @JvmField
        val textButtonLabelNonary: TextButtonContent2 = TextButtonContent2(8)
        /**
         * Index 9 takes a RowScope like the textButton fields, while index 10 below takes a
         * LazyItemScope. The same holds for indexes 11, 12 and 17, which also take a RowScope.
         */
        @JvmField
        val itemLabelPrimary: TextButtonContent2 = TextButtonContent2(9)
        @JvmField
        val itemLabelSecondary: TextButtonContent2 = TextButtonContent2(10)
        @JvmField
        val itemLabelTertiary: TextButtonContent2 = TextButtonContent2(11)
        @JvmField
        val itemLabelQuaternary: TextButtonContent2 = TextButtonContent2(12)
        @JvmField
        val textButtonLabelDenary: TextButtonContent2 = TextButtonContent2(13)
        @JvmField
        val textButtonLabelUndenary: TextButtonContent2 = TextButtonContent2(14)
        @JvmField
        val textButtonLabelDuodenary: TextButtonContent2 = TextButtonContent2(15)
        @JvmField
        val textButtonLabelTredenary: TextButtonContent2 = TextButtonContent2(16)
        @JvmField
        val itemSupportingText: TextButtonContent2 = TextButtonContent2(17)
        /**
         * Index 18 has no branch of its own and runs the else branch.
         */
        @JvmField
        val textButtonLabelQuattuordenary: TextButtonContent2 = TextButtonContent2(18)
    }
}
