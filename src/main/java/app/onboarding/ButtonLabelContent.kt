package app.onboarding

import C.I0_2

import P1.L_2

import app.render.C5

import f0.m_2
import f0.q_2

/**
 * Text label of an onboarding button; [variant] selects the string resource shown.
 */
class ButtonLabelContent(val variant: Int) : Function3<I0_2, m_2?, Int, Unit> {

    /**
     * Each variant passes a fixed string resource to C5.b. Variants 1 and 4 share a resource, as
     * do 3 and 6. Variant 8 and every value outside 0..9 share another.
     */
    override fun invoke(buttonScope: I0_2, composer: m_2?, changed: Int) {
        when (variant) {
            0 -> {
                // The skip path runs only when bit 0x10 of changed is set and bit 0x01 is clear.
                // For example, changed = 16 may skip and changed = 17 always draws. The cast
                // happens only after the bit test passes, so composer must be non-null whenever
                // that test holds.
                if ((changed and 0x11) == 16 && (composer as q_2).B()) {
                    composer.O()
                } else {
                    C5.b(L_2.d0(composer, 2131821196), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                }
            }

            1 -> {
                if ((changed and 0x11) == 16 && (composer as q_2).B()) {
                    composer.O()
                } else {
                    C5.b(L_2.d0(composer, 2131821177), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                }
            }

            2 -> {
                if ((changed and 0x11) == 16 && (composer as q_2).B()) {
                    composer.O()
                } else {
                    C5.b(L_2.d0(composer, 2131821195), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                }
            }

            3 -> {
                if ((changed and 0x11) == 16 && (composer as q_2).B()) {
                    composer.O()
                } else {
                    C5.b(L_2.d0(composer, 2131821178), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                }
            }

            4 -> {
                if ((changed and 0x11) == 16 && (composer as q_2).B()) {
                    composer.O()
                } else {
                    C5.b(L_2.d0(composer, 2131821177), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                }
            }

            5 -> {
                if ((changed and 0x11) == 16 && (composer as q_2).B()) {
                    composer.O()
                } else {
                    C5.b(L_2.d0(composer, 2131821172), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                }
            }

            6 -> {
                if ((changed and 0x11) == 16 && (composer as q_2).B()) {
                    composer.O()
                } else {
                    C5.b(L_2.d0(composer, 2131821178), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                }
            }

            7 -> {
                if ((changed and 0x11) == 16 && (composer as q_2).B()) {
                    composer.O()
                } else {
                    C5.b(L_2.d0(composer, 2131821175), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                }
            }

            8 -> {
                if ((changed and 0x11) == 16 && (composer as q_2).B()) {
                    composer.O()
                } else {
                    C5.b(L_2.d0(composer, 2131821203), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                }
            }

            9 -> {
                if ((changed and 0x11) == 16 && (composer as q_2).B()) {
                    composer.O()
                } else {
                    C5.b(L_2.d0(composer, 2131821202), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                }
            }

            else -> {
                // Reached by 10 and by any other value outside 0..9, including negatives. It shows
                // the same resource as variant 8.
                if ((changed and 0x11) == 16 && (composer as q_2).B()) {
                    composer.O()
                } else {
                    C5.b(L_2.d0(composer, 2131821203), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                }
            }
        }
    }

    /**
     * Shared instances, one per variant. Equal labels exist twice: buttonLabel177 and
     * otherButtonLabel177, textButtonLabel178 and otherTextButtonLabel178, tonalButtonLabel203 and
     * textButtonLabel203.
     */
    companion object {
        @JvmField
        val textButtonLabel196 = ButtonLabelContent(0)

        @JvmField
        val buttonLabel177 = ButtonLabelContent(1)

        @JvmField
        val buttonLabel195 = ButtonLabelContent(2)

        @JvmField
        val textButtonLabel178 = ButtonLabelContent(3)

        @JvmField
        val otherButtonLabel177 = ButtonLabelContent(4)

        @JvmField
        val buttonLabel172 = ButtonLabelContent(5)

        @JvmField
        val otherTextButtonLabel178 = ButtonLabelContent(6)

        @JvmField
        val buttonLabel175 = ButtonLabelContent(7)

        @JvmField
        val tonalButtonLabel203 = ButtonLabelContent(8)

        @JvmField
        val tonalButtonLabel202 = ButtonLabelContent(9)

        @JvmField
        val textButtonLabel203 = ButtonLabelContent(10)
    }
}
