/*
 * Hides something and clears a Boolean MutableState, with $variant choosing the order and the
 * helper used. Variants 0 to 2 clear through ScheduledMessageComposables.setFlag, 4 to 6 through
 * TextTransformer.setFlag, 7 to 12 through AttachmentOptionsKt.setFlag and 13 to 15 through
 * ComposablesKt.setFlag. Variant 3 and default write Boolean.FALSE directly. Every path calls
 * $onHide exactly once.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;
import app.config.ConfigValue;
import app.format.TextTransformer;
import app.screens.ComposablesKt;
import app.state.StateDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    public final int $variant;
    public final Function0 $onHide;
    public final MutableState $timerActive;

    public ResetFlagAction(Function0 $onHide2, MutableState $timerActive2, int $variant) {
        this.$variant = $variant;
        this.$onHide = $onHide2;
        this.$timerActive = $timerActive2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.$timerActive;
        Function0 function0 = this.$onHide;
        // Variants 0 to 4 and 13 to 15 clear the flag before $onHide, so anything $onHide reads
        // sees false. Variants 5 to 12 and default call $onHide first, so it sees the old value,
        // and if $onHide throws the flag is not cleared.
        switch (this.$variant) {
            case 0:
                ScheduledMessageComposables.setFlag(mutableState, false);
                function0.invoke();
                return unit;
            case 1:
                ScheduledMessageComposables.setFlag(mutableState, false);
                function0.invoke();
                return unit;
            case 2:
                ScheduledMessageComposables.setFlag(mutableState, false);
                function0.invoke();
                return unit;
            case 3:
                // Variant 3 writes Boolean.FALSE directly rather than through a setFlag helper,
                // then calls $onHide.
                ConfigValue defaults = StateDefaults.defaults;
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 4:
                TextTransformer.setFlag(mutableState, false);
                function0.invoke();
                return unit;
            case 5:
                function0.invoke();
                TextTransformer.setFlag(mutableState, false);
                return unit;
            case 6:
                function0.invoke();
                TextTransformer.setFlag(mutableState, false);
                return unit;
            case 7:
                function0.invoke();
                AttachmentOptionsKt.setFlag(mutableState, false);
                return unit;
            case 8:
                function0.invoke();
                AttachmentOptionsKt.setFlag(mutableState, false);
                return unit;
            case 9:
                function0.invoke();
                AttachmentOptionsKt.setFlag(mutableState, false);
                return unit;
            case 10:
                function0.invoke();
                AttachmentOptionsKt.setFlag(mutableState, false);
                return unit;
            case 11:
                function0.invoke();
                AttachmentOptionsKt.setFlag(mutableState, false);
                return unit;
            case 12:
                function0.invoke();
                AttachmentOptionsKt.setFlag(mutableState, false);
                return unit;
            case 13:
                ComposablesKt.setFlag(mutableState, false);
                function0.invoke();
                return unit;
            case 14:
                ComposablesKt.setFlag(mutableState, false);
                function0.invoke();
                return unit;
            case 15:
                ComposablesKt.setFlag(mutableState, false);
                function0.invoke();
                return unit;
            // Default covers variants 16 and up and negative values: it calls $onHide first, then
            // writes Boolean.FALSE directly.
            default:
                function0.invoke();
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
