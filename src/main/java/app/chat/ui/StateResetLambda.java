/*
 * Writes a fixed value into one MutableValue as a no-argument callback. The value, and whether a
 * helper does the write, are chosen by kind out of thirty branches.
 */
package app.chat.ui;

import app.ui.conversation.ConversationListComposablesKt;
import app.worker.TextReader;
import compose.runtime.MutableValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetLambda implements Function0 {
    public final int kind;
    public final MutableValue state;

    public StateResetLambda(MutableValue mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableValue state$delegate = this.state;
        // Kinds 0 and 10 return Boolean.TRUE; every other kind returns Unit.
        switch (this.kind) {
            case 0:
                // Opens the menu through a helper rather than a direct write; kind 2 is its
                // closing counterpart.
                MessageBubbleKt.setMenuOpen(state$delegate, true);
                return Boolean.TRUE;
            case 1:
                // Kinds 1, 6, 7, 11, 17, 18 and 25 write false directly, and kinds 5, 14 and 26
                // write true, with no helper.
                state$delegate.setValue(Boolean.FALSE);
                return unit;
            case 2:
                MessageBubbleKt.setMenuOpen(state$delegate, false);
                return unit;
            case 3:
                // Hides a dialog through DialogActions rather than by writing the holder.
                DialogActions.setDialogVisible(state$delegate, false);
                return unit;
            case 4:
                // Kind 4 is the only branch that stores an empty string, so the holder used with
                // it must accept strings.
                state$delegate.setValue("");
                return unit;
            case 5:
                state$delegate.setValue(Boolean.TRUE);
                return unit;
            case 6:
                state$delegate.setValue(Boolean.FALSE);
                return unit;
            case 7:
                state$delegate.setValue(Boolean.FALSE);
                return unit;
            case 8:
                // Kinds 8, 21 to 24, 27, 28 and the default all clear the holder to null.
                state$delegate.setValue(null);
                return unit;
            case 9:
                // Kinds 9 and 13 collapse, and kind 10 expands, through the same
                // ConversationListComposablesKt helper; kind 12 uses its flag setter instead.
                ConversationListComposablesKt.setExpandedState(state$delegate, false);
                return unit;
            case 10:
                ConversationListComposablesKt.setExpandedState(state$delegate, true);
                return Boolean.TRUE;
            case 11:
                state$delegate.setValue(Boolean.FALSE);
                return unit;
            case 12:
                ConversationListComposablesKt.setFlagState(state$delegate, false);
                return unit;
            case 13:
                ConversationListComposablesKt.setExpandedState(state$delegate, false);
                return unit;
            case 14:
                state$delegate.setValue(Boolean.TRUE);
                return unit;
            case 15:
                // Kinds 15 and 16 switch visibility on and off through VisibilityActions.
                VisibilityActions.setVisible(state$delegate, true);
                return unit;
            case 16:
                VisibilityActions.setVisible(state$delegate, false);
                return unit;
            case 17:
                state$delegate.setValue(Boolean.FALSE);
                return unit;
            case 18:
                state$delegate.setValue(Boolean.FALSE);
                return unit;
            case 19:
                // Kinds 19 and 20 switch TextReader's enabled state on and off.
                TextReader.setEnabled(state$delegate, true);
                return unit;
            case 20:
                TextReader.setEnabled(state$delegate, false);
                return unit;
            case 21:
                state$delegate.setValue(null);
                return unit;
            case 22:
                state$delegate.setValue(null);
                return unit;
            case 23:
                state$delegate.setValue(null);
                return unit;
            case 24:
                state$delegate.setValue(null);
                return unit;
            case 25:
                state$delegate.setValue(Boolean.FALSE);
                return unit;
            case 26:
                state$delegate.setValue(Boolean.TRUE);
                return unit;
            case 27:
                state$delegate.setValue(null);
                return unit;
            case 28:
                state$delegate.setValue(null);
                return unit;
            default:
                state$delegate.setValue(null);
                return unit;
        }
    }
}
