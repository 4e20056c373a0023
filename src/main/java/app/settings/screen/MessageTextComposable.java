/*
 * Draws a single text whose string comes from P1.L_2.d0 with a fixed integer chosen by mode, then
 * hands it to C5.b with default arguments. The seven public instances cover modes 0 to 6 and are
 * shared, so callers pass these rather than constructing new ones. Each branch applies the same
 * skip check before it reads its string.
 */
package app.settings.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.render.C5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows one fixed string resource as text; each shared instance picks its string by mode.
 */
public final class MessageTextComposable implements Function2 {
    /**
     * Mode values follow declaration order, from titleText at 0 through errorText at 6.
     */
    public static final MessageTextComposable titleText = new MessageTextComposable(0);
    public static final MessageTextComposable bodyText = new MessageTextComposable(1);
    public static final MessageTextComposable captionText = new MessageTextComposable(2);
    public static final MessageTextComposable warningText = new MessageTextComposable(3);
    public static final MessageTextComposable infoText = new MessageTextComposable(4);
    public static final MessageTextComposable hintText = new MessageTextComposable(5);
    public static final MessageTextComposable errorText = new MessageTextComposable(6);
    /**
     * Set once in the constructor; any value outside 0 to 5 reaches the default branch.
     */
    public final int mode;

    public MessageTextComposable(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0: {
                // When the low two bits of the flags are 2 and the composer is skipping, the group
                // is skipped and no string is read; otherwise the text is drawn.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                String string = P1.L_2.d0(composer, 2131821048);
                // Only the string varies between branches. Every other argument, including the
                // three trailing integers, is identical in all seven branches.
                C5.b(string, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            }

            // Modes 1 to 5 repeat mode 0 step for step, differing only in the integer passed to
            // d0.
            case 1: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                String string2 = P1.L_2.d0(composer, 2131821392);
                C5.b(string2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            }

            case 2: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                String string3 = P1.L_2.d0(composer, 2131820811);
                C5.b(string3, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            }

            case 3: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                String string4 = P1.L_2.d0(composer, 2131820810);
                C5.b(string4, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            }

            case 4: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl5 = (ComposerImpl) composer;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                String string5 = P1.L_2.d0(composer, 2131820607);
                C5.b(string5, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            }

            case 5: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl6 = (ComposerImpl) composer;
                    if (composerImpl6.getSkipping()) {
                        composerImpl6.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                String string6 = P1.L_2.d0(composer, 2131820812);
                C5.b(string6, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            }

            // errorText, with mode 6, lands here because no case lists 6. An instance built with,
            // say, mode 9 or -1 would draw this same string.
            default: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl7 = (ComposerImpl) composer;
                    if (composerImpl7.getSkipping()) {
                        composerImpl7.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                String string7 = P1.L_2.d0(composer, 2131821393);
                C5.b(string7, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            }
        }
    }
}
