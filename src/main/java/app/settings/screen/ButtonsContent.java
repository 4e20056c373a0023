/*
 * Supplies the body of one of thirteen button branches, picked by index, as a composable function
 * of a composer and an int of change bits. Each branch first runs the same skip test. It then
 * passes the stored onClick and one cached n0.a_2 content value to S2_2.l or S2_2.h, together with
 * fixed int arguments. Indexes 0 to 11 each have their own branch, and every other index, negative
 * or above 11, falls to the default branch.
 */
package app.settings.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.render.S2_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonsContent implements Function2 {
    /**
     * Chooses the switch branch in invoke. It is fixed at construction and never range-checked, so
     * a value such as 12 or -1 quietly gets the default content.
     */
    public final int index;
    /**
     * Handed unchanged to whichever S2_2 call the branch makes; invoke never calls it itself.
     */
    public final Function0 onClick;

    /**
     * The parameter order is onClick then index, the reverse of the field order.
     */
    public ButtonsContent(Function0 onClick, int index) {
        this.index = index;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object o, Object p2) {
        // Nine branches (0 to 3 and 5 to 9) call S2_2.l with onClick, a null, false, six nulls,
        // the content and the constants 805306368 and 510. The other four (4, 10, 11 and default)
        // call S2_2.h with onClick, a null, false, two nulls, the content and the constants 196608
        // and 30. Each call keeps its own pair of trailing constants, so moving a branch from one
        // call to the other means taking that call's constants as well.
        switch (index) {
            case 0: {
                Composer $composer = (Composer) o;
                // Skip test. When the low two bits of the change int equal 2 and the composer's B
                // check is true, O is called and the branch returns without emitting anything. For
                // example, 2 & 3 and 6 & 3 both give 2 and can skip, while 3 & 3 gives 3, so that
                // branch always draws.
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                // Cases 0 to 8 take their content from ThemeTokens. Case 9 and case 10 take it
                // from ButtonContentLambdas, case 11 from IconButtonLambdas, and the default from
                // ActionButtonLambdas.
                n0.a_2 content = ThemeTokens.composableUpperR;
                S2_2.l(onClick, null, false, null, null, null, null, null, null, content, $composer, 805306368, 510);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer = (Composer) o;
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                n0.a_2 content = ThemeTokens.composableUpperU;
                S2_2.l(onClick, null, false, null, null, null, null, null, null, content, $composer, 805306368, 510);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer $composer = (Composer) o;
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                n0.a_2 content = ThemeTokens.composableUpperJ;
                S2_2.l(onClick, null, false, null, null, null, null, null, null, content, $composer, 805306368, 510);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer $composer = (Composer) o;
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                n0.a_2 content = ThemeTokens.composableUpperP;
                S2_2.l(onClick, null, false, null, null, null, null, null, null, content, $composer, 805306368, 510);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer $composer = (Composer) o;
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                n0.a_2 content = ThemeTokens.composableB;
                // Case 4 is the only ThemeTokens branch that uses S2_2.h, with its shorter
                // argument list, instead of S2_2.l.
                S2_2.h(onClick, null, false, null, null, content, $composer, 196608, 30);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer $composer = (Composer) o;
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                n0.a_2 content = ThemeTokens.composableUpperM;
                S2_2.l(onClick, null, false, null, null, null, null, null, null, content, $composer, 805306368, 510);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer $composer = (Composer) o;
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                n0.a_2 content = ThemeTokens.composableUpperF;
                S2_2.l(onClick, null, false, null, null, null, null, null, null, content, $composer, 805306368, 510);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer $composer = (Composer) o;
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                n0.a_2 content = ThemeTokens.composableUpperG;
                S2_2.l(onClick, null, false, null, null, null, null, null, null, content, $composer, 805306368, 510);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer $composer = (Composer) o;
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                n0.a_2 content = ThemeTokens.composableUpperH;
                S2_2.l(onClick, null, false, null, null, null, null, null, null, content, $composer, 805306368, 510);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer $composer = (Composer) o;
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                // This is the same S2_2.l call as cases 0 to 8, but its content comes from
                // ButtonContentLambdas.
                n0.a_2 content = ButtonContentLambdas.composableZ;
                S2_2.l(onClick, null, false, null, null, null, null, null, null, content, $composer, 805306368, 510);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer $composer = (Composer) o;
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                n0.a_2 content = ButtonContentLambdas.composableF;
                // Like case 4, this branch goes through S2_2.h with 196608 and 30.
                S2_2.h(onClick, null, false, null, null, content, $composer, 196608, 30);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer $composer = (Composer) o;
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                n0.a_2 content = IconButtonLambdas.composableB;
                // Case 11 also uses S2_2.h, with content from IconButtonLambdas.
                S2_2.h(onClick, null, false, null, null, content, $composer, 196608, 30);
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) o;
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.B()) {
                        composerImpl.O();
                        return Unit.INSTANCE;
                    }
                }
                // Reached for any index outside 0 to 11, including negative values.
                n0.a_2 content = ActionButtonLambdas.composableH;
                S2_2.h(onClick, null, false, null, null, content, $composer, 196608, 30);
                return Unit.INSTANCE;
            }
        }
    }
}
