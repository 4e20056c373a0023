/*
 * Two composable bodies, chosen by classId, that each draw a chip whose click action is a
 * StopPlayerAction built from the captured haptic feedback, menu callback and state. Case 0 builds
 * variant 3 of the action and uses SettingsComposables.composable12 as the chip content. Any other
 * id builds variant 4 and uses ComposableLambdaCache.cachedLambdaR. The action object is
 * remembered in the composition, so recomposition reuses it until onBack or onMenu changes.
 */
package app.chat.ui;

import app.render.ChipComposables;
import app.ui.conversation.ComposableLambdaCache;
import app.gif.HapticFeedback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.MutableState;

public final class ButtonComposables implements Function2 {
    /**
     * Selects the branch in invoke: 0 for the first chip, and any other value for the second.
     */
    public final int classId;
    public final HapticFeedback onBack;
    public final Function0 onMenu;
    public final MutableState state$delegate;

    public ButtonComposables(HapticFeedback hapticFeedback, Function0 function0, MutableState mutableState, int i) {
        this.classId = i;
        this.onBack = hapticFeedback;
        this.onMenu = function0;
        this.state$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the low two bits of the changed flags equal 2 and the composer is also
                // skipping, the whole body is skipped and the previous output stays.
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    // Each branch uses its own group key, so the two remembered actions occupy
                    // separate slots.
                    composerImpl2.startReplaceGroup(1497036652);
                    // The non-short-circuit | makes both changed calls run on every pass, so each
                    // records its current value in the composer.
                    boolean changed = composerImpl2.changed(this.onBack) | composerImpl2.changed(this.onMenu);
                    Object rememberedValue = composerImpl2.rememberedValue();
                    // A new action is built on first composition, when the slot is Empty, or when
                    // either callback changed. The state delegate is not compared, so a new
                    // MutableState on its own does not rebuild the action.
                    if (changed || rememberedValue == ComposerCompanion.Empty) {
                        rememberedValue = new StopPlayerAction(this.onBack, this.onMenu, this.state$delegate, 3);
                        composerImpl2.updateRememberedValue(rememberedValue);
                    }
                    composerImpl2.endReplaceGroup(false);
                    ChipComposables.chip((Function0) rememberedValue, null, false, null, null, null, null, null, null, SettingsComposables.composable12, composerImpl2, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer2).getSkipping()) {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                } else {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer2;
                    // This branch follows the same pattern as case 0, with a different group key,
                    // action variant and content lambda.
                    composerImpl4.startReplaceGroup(193234531);
                    boolean changed2 = composerImpl4.changed(this.onBack) | composerImpl4.changed(this.onMenu);
                    Object rememberedValue2 = composerImpl4.rememberedValue();
                    if (changed2 || rememberedValue2 == ComposerCompanion.Empty) {
                        rememberedValue2 = new StopPlayerAction(this.onBack, this.onMenu, this.state$delegate, 4);
                        composerImpl4.updateRememberedValue(rememberedValue2);
                    }
                    composerImpl4.endReplaceGroup(false);
                    ChipComposables.chip((Function0) rememberedValue2, null, false, null, null, null, null, null, null, ComposableLambdaCache.cachedLambdaR, composerImpl4, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
