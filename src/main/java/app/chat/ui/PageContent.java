/*
 * Each instance is a two-argument callback fixed at construction to one integer variant, and
 * invoke receives a composer and a Number of change flags and switches on that variant. Most
 * variants take a String from L_2.d0 for a fixed integer id and pass it with the composer to C5.b.
 * Variants 2 and 4 also look up two values through the composer's k method and add them, with a
 * chain built from n_2.d, to that call. Before doing any of this, each branch tests the flags and
 * the composer's B(), and when the test holds it calls O() instead. The instances hold no state
 * besides the variant, so everything a call touches comes through its arguments and the static
 * fields it reads.
 */
package app.chat.ui;

import J3.e_2;
import P1.L_2;
import Z0.K_2;
import androidx.compose.foundation.layout.a_2;
import androidx.compose.foundation.layout.c_2;
import app.render.C5;
import app.render.D0_2;
import app.render.F0_2;
import app.render.l6;
import app.render.m6;
import f0.S0;
import f0.m_2;
import f0.q_2;
import k1.i_2;
import r0.n_2;
import v3.y_2;

public final class PageContent implements e_2 {
    /**
     * Thirty shared instances, one for each variant from 0 through 29. The variant is final and is
     * the only field, so callers can reuse these instead of constructing new ones; INSTANCE_29
     * lands in the default branch of invoke.
     */
    public static final PageContent INSTANCE_0 = new PageContent(0);
    public static final PageContent INSTANCE_1 = new PageContent(1);
    public static final PageContent INSTANCE_2 = new PageContent(2);
    public static final PageContent INSTANCE_3 = new PageContent(3);
    public static final PageContent INSTANCE_4 = new PageContent(4);
    public static final PageContent INSTANCE_5 = new PageContent(5);
    public static final PageContent INSTANCE_6 = new PageContent(6);
    public static final PageContent INSTANCE_7 = new PageContent(7);
    public static final PageContent INSTANCE_8 = new PageContent(8);
    public static final PageContent INSTANCE_9 = new PageContent(9);
    public static final PageContent INSTANCE_10 = new PageContent(10);
    public static final PageContent INSTANCE_11 = new PageContent(11);
    public static final PageContent INSTANCE_12 = new PageContent(12);
    public static final PageContent INSTANCE_13 = new PageContent(13);
    public static final PageContent INSTANCE_14 = new PageContent(14);
    public static final PageContent INSTANCE_15 = new PageContent(15);
    public static final PageContent INSTANCE_16 = new PageContent(16);
    public static final PageContent INSTANCE_17 = new PageContent(17);
    public static final PageContent INSTANCE_18 = new PageContent(18);
    public static final PageContent INSTANCE_19 = new PageContent(19);
    public static final PageContent INSTANCE_20 = new PageContent(20);
    public static final PageContent INSTANCE_21 = new PageContent(21);
    public static final PageContent INSTANCE_22 = new PageContent(22);
    public static final PageContent INSTANCE_23 = new PageContent(23);
    public static final PageContent INSTANCE_24 = new PageContent(24);
    public static final PageContent INSTANCE_25 = new PageContent(25);
    public static final PageContent INSTANCE_26 = new PageContent(26);
    public static final PageContent INSTANCE_27 = new PageContent(27);
    public static final PageContent INSTANCE_28 = new PageContent(28);
    public static final PageContent INSTANCE_29 = new PageContent(29);

    /**
     * Selects the branch of invoke and never changes after construction. Values 0 to 28 each have
     * their own case, while 29 and any other value, negative or large such as 42, run the default
     * branch instead of failing.
     */
    public final int variant;

    /**
     * Stores the variant without checking its range; the default branch of invoke absorbs values
     * outside 0 to 28.
     */
    public PageContent(int variant) {
        this.variant = variant;
    }

    /**
     * Both arguments arrive as Object: composerArg must be an m_2 and changed a Number, or the
     * casts throw ClassCastException. composerArg must also be a q_2 whenever the skip test or the
     * variant 2 and 4 lookups reach that cast. Every path returns y_2.a, so the return value
     * carries no information.
     */
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // Each variant skips its group when nothing changed and the composer allows skipping.
        switch (this.variant) {
            // Variants 0, 8 and 12 never call C5.b. When the skip test holds they call O(), and
            // otherwise they do nothing; both paths break to the single return at the end of the
            // method.
            case 0: {
                m_2 composer = (m_2) composerArg;
                // Only the low two bits of changed are tested. For changed = 6, 6 & 3 = 2, so B()
                // is consulted; changed = 7 gives 3 and changed = 0 gives 0, so the branch ends
                // without calling B() or O().
                if ((((Number) changed).intValue() & 3) == 2) {
                    q_2 composerImpl = (q_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        break;
                    }
                }
                break;
            }
            case 1: {
                m_2 composer = (m_2) composerArg;
                // This condition is the negation of the skip test: the String is fetched and
                // passed to C5.b when the low bits are not 2 or B() is false. Because ||
                // short-circuits, the q_2 cast and B() run only when the low bits equal 2, and O()
                // is reached only when both parts of the skip test hold.
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    // L_2.d0 takes the composer and an integer id, and the String it returns
                    // becomes the first argument to C5.b.
                    String text = L_2.d0(composer, 2131821056);
                    // Apart from text and the composer in the eighteenth position, every argument
                    // is null, 0L, 0 or false, and the last three are 0, 0 and 131070. The same
                    // list is repeated verbatim in each plain variant.
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    // Returns at once, so the rendering path never reaches the O() call below,
                    // which runs only when the skip test holds.
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 2: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820800);
                    // k is called on the composer with m6.a and then with F0_2.a, and the results
                    // are cast to l6 and D0_2. Field m of the first becomes the style and field d
                    // of the second the color passed to C5.b. Both reads run each time this branch
                    // renders, so they pick up whatever the composer returns at that moment.
                    S0 styleLocal = m6.a;
                    q_2 composerImpl = (q_2) composer;
                    K_2 style = ((l6) composerImpl.k(styleLocal)).m;
                    long color = ((D0_2) composerImpl.k(F0_2.a)).d;
                    // The second argument is built inside out: n_2.d goes through a_2.l with 0.0F,
                    // 14 and 1, and that result goes through c_2.e with 1.0F. Color goes third,
                    // new i_2(3) tenth and style seventeenth, and 48 and the trailing 65016 take
                    // the place of the 0 and 131070 used by the plain variants.
                    C5.b(text, c_2.e(a_2.l(n_2.d, 0.0F, 14, 1), 1.0F), color, 0L, null, null, null, 0L, null,
                            new i_2(3), 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65016);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            // Variants 3 and 5 to 28 repeat variant 1 line for line and differ only in the id
            // passed to L_2.d0, so a change to the C5.b argument list has to be made in each of
            // them.
            case 3: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820883);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 4: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131821012);
                    S0 styleLocal = m6.a;
                    q_2 composerImpl = (q_2) composer;
                    // Same two lookups as variant 2, but the style comes from field n of the l6
                    // instead of m; the color is still field d.
                    K_2 style = ((l6) composerImpl.k(styleLocal)).n;
                    long color = ((D0_2) composerImpl.k(F0_2.a)).d;
                    // Here the second argument is a_2.k applied to n_2.d with 16 and 6, with no
                    // c_2.e wrapper and no i_2 argument, and the trailing value is 65528 rather
                    // than 65016.
                    C5.b(text, a_2.k(n_2.d, 16, 6), color, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 5: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131821389);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 6: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131821370);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 7: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820926);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            // Same no-output shape as variant 0.
            case 8: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2) {
                    q_2 composerImpl = (q_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        break;
                    }
                }
                break;
            }
            case 9: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820642);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 10: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131821372);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 11: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131821377);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            // Identical in code to variants 0 and 8.
            case 12: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2) {
                    q_2 composerImpl = (q_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        break;
                    }
                }
                break;
            }
            case 13: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    // Uses the same id as variant 11, so INSTANCE_11 and INSTANCE_13 pass the same
                    // String to C5.b and behave identically.
                    String text = L_2.d0(composer, 2131821377);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 14: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820650);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 15: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820651);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 16: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820641);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 17: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820804);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 18: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131821384);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 19: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820809);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 20: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820808);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 21: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820636);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 22: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820799);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 23: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131821315);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 24: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820588);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 25: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820640);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 26: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820649);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 27: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820874);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            case 28: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131821146);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
            // Handles variant 29 and every value outside 0 to 28, with the plain shape and its own
            // id.
            default: {
                m_2 composer = (m_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((q_2) composer).B()) {
                    String text = L_2.d0(composer, 2131820646);
                    C5.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                    return y_2.a;
                }
                ((q_2) composer).O();
                return y_2.a;
            }
        }
        // Reached only through the break in variants 0, 8 and 12; every other branch returns from
        // inside its case.
        return y_2.a;
    }
}
