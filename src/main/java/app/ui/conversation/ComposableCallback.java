/*
 * Re-invokes one of three composables with arguments captured at creation, as a Function2 of
 * composer and changed value. Variant 0 draws ConversationFilterBar with a category and a
 * Function1. Variant 1 draws ConversationActionButton with two Function0 callbacks. Any other
 * variant draws LabeledActionButton with a String. The changed argument is unboxed and ignored, so
 * the flags passed on come only from changedFlags.
 */
package app.ui.conversation;

import androidx.compose.runtime.Composer;

import app.data.mapping.ComposableFunctionsB;
import app.presentation.coroutines.ConversationCategory;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCallback implements Function2 {
    public final int variant;
    public final Object value;
    public final boolean flag;
    public final Function callback;
    public final int changedFlags;

    public ComposableCallback(Object value, boolean flag, Function callback, int changedFlags, int variant) {
        this.variant = variant;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets variant 1 and puts onClick in value and onSecondaryClick in callback, which is the
     * order the variant 1 branch reads them.
     */
    public ComposableCallback(boolean flag, Function0 onClick, Function0 onSecondaryClick, int changedFlags) {
        this.variant = 1;
        this.flag = flag;
        this.value = onClick;
        this.callback = onSecondaryClick;
        this.changedFlags = changedFlags;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                // OR-ing 1 sets the lowest bit before the result goes through f0.d_2.Z; for
                // example, changedFlags 6 becomes 7.
                int filterBarFlags = f0.d_2.Z(this.changedFlags | 1);
                Object categoryValue = this.value;
                ConversationListComposablesKt.ConversationFilterBar((ConversationCategory) categoryValue, this.flag, (Function1) this.callback, composer, filterBarFlags);
                return Unit.INSTANCE;
            case 1:
                int actionButtonFlags = f0.d_2.Z(this.changedFlags | 1);
                ConversationListComposablesKt.ConversationActionButton(this.flag, (Function0) this.value, (Function0) this.callback, composer, actionButtonFlags);
                return Unit.INSTANCE;
            default:
                // This branch needs value to hold a String, where the other branches need a
                // category or a Function0.
                int labeledButtonFlags = f0.d_2.Z(this.changedFlags | 1);
                ComposableFunctionsB.LabeledActionButton((String) this.value, this.flag, (Function0) this.callback, composer, labeledButtonFlags);
                return Unit.INSTANCE;
        }
    }
}
