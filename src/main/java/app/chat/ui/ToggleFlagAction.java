/*
 * Handles a tap using two MutableStates, with $defaultLiteral choosing the effect. When
 * $defaultLiteral is false, it flips the Boolean in $clearFlag. When it is true, it sets
 * $isFormatted to true through ConversationSummaryKt.setFlag. $variant 0 and every other value
 * take identical paths.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleFlagAction implements Function0 {
    public final int $variant;
    public final boolean $defaultLiteral;
    public final MutableState $clearFlag;
    public final MutableState $isFormatted;

    public ToggleFlagAction(boolean $defaultLiteral, MutableState $clearFlag, MutableState $isFormatted, int $variant) {
        this.$variant = $variant;
        this.$defaultLiteral = $defaultLiteral;
        this.$clearFlag = $clearFlag;
        this.$isFormatted = $isFormatted;
    }

    @Override
    public final Object invoke() {
        // Both branches are the same, so $variant has no effect on the outcome.
        switch (this.$variant) {
            case 0:
                if (!this.$defaultLiteral) {
                    MutableState clearFlag = this.$clearFlag;
                    // The stored value is unboxed before negation, so $clearFlag must hold a
                    // non-null Boolean; true becomes false and false becomes true on each call.
                    clearFlag.setValue(!(Boolean) clearFlag.getValue());
                } else {
                    ConversationSummaryKt.setFlag(this.$isFormatted, true);
                }
                return Unit.INSTANCE;
            default:
                if (!this.$defaultLiteral) {
                    MutableState clearFlag = this.$clearFlag;
                    clearFlag.setValue(!(Boolean) clearFlag.getValue());
                } else {
                    ConversationSummaryKt.setFlag(this.$isFormatted, true);
                }
                return Unit.INSTANCE;
        }
    }
}
