/*
 * Runs a small state change when invoked: the captured MutableState is set to null, true or false,
 * toggled, or handed to MessageBubbleKt, depending on the variant fixed at construction. Two
 * variants do something else: 12 returns a new MutableState seeded with the state's current
 * String, and 25 treats the stored value as a callback and calls it. Most variants return Unit; 12
 * returns the new state and any variant outside 0 to 28 returns Boolean.TRUE.
 */
package app.navigation2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.chat.ui.MessageBubbleKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class StateResetAction implements Function0 {
    public final int variant;
    /**
     * Shared with whatever composable created it; writes here are seen by every reader of the same
     * state.
     */
    public final MutableState state;

    public StateResetAction(MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

        @Override
    public final Object invoke() {
        final MutableState mutableState;
        final boolean z;
        final Boolean b;
        MutableState mutableState2;
        // Many variants repeat an effect: 3, 5, 6, 7, 10, 11, 16, 17, 22 and 27 all store false,
        // since the primitive false is boxed to Boolean.FALSE.
        switch (variant) {
            case 0:
                // Reading the field makes sure AppNavGraph is initialized.
                final float spacing = AppNavGraph.spacing;
                mutableState2 = state;
                mutableState2.setValue(null);
                return Unit.INSTANCE;

            case 1:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 2:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 3:
                mutableState2 = state;
                z = false;
                mutableState2.setValue(z);
                return Unit.INSTANCE;

            case 4:
                mutableState2 = state;
                mutableState2.setValue(null);
                return Unit.INSTANCE;

            case 5:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            case 6:
                mutableState2 = state;
                z = false;
                mutableState2.setValue(z);
                return Unit.INSTANCE;

            case 7:
                mutableState2 = state;
                z = false;
                mutableState2.setValue(z);
                return Unit.INSTANCE;

            case 8:
                mutableState2 = state;
                mutableState2.setValue(null);
                return Unit.INSTANCE;

            case 9:
                mutableState2 = state;
                mutableState2.setValue(null);
                return Unit.INSTANCE;

            case 10:
                mutableState2 = state;
                z = false;
                mutableState2.setValue(z);
                return Unit.INSTANCE;

            case 11:
                mutableState2 = state;
                z = false;
                mutableState2.setValue(z);
                return Unit.INSTANCE;

            case 12:
                // The new state starts with a copy of the current reference and is not linked
                // afterwards: writing either state leaves the other unchanged. The cast requires
                // the value to be a String or null.
                return SnapshotStateKt.mutableStateOf((String) state.getValue(), SnapshotStateKt.structuralEqualityPolicy());

            case 13:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 14:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 15:
                mutableState2 = state;
                mutableState2.setValue(null);
                return Unit.INSTANCE;

            case 16:
                mutableState2 = state;
                z = false;
                mutableState2.setValue(z);
                return Unit.INSTANCE;

            case 17:
                mutableState2 = state;
                z = false;
                mutableState2.setValue(z);
                return Unit.INSTANCE;

            case 18:
                mutableState2 = state;
                mutableState2.setValue(null);
                return Unit.INSTANCE;

            case 19:
                mutableState2 = state;
                mutableState2.setValue(null);
                return Unit.INSTANCE;

            case 20:
                mutableState2 = state;
                z = true;
                // Stores true, the same effect as variants 1, 2, 13 and 14.
                mutableState2.setValue(z);
                return Unit.INSTANCE;

            case 21:
                mutableState = state;
                // Requires a non-null Boolean in the state, since the cast and unboxing fail on
                // null or on any other type; false becomes true and true becomes false.
                b = Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue());
                mutableState.setValue(b);
                return Unit.INSTANCE;

            case 22:
                mutableState2 = state;
                b = Boolean.FALSE;
                mutableState2.setValue(b);
                return Unit.INSTANCE;

            case 23:
                mutableState2 = state;
                mutableState2.setValue(null);
                return Unit.INSTANCE;

            case 24:
                mutableState2 = state;
                mutableState2.setValue(null);
                return Unit.INSTANCE;

            case 25:
                ((Function0) state.getValue()).invoke();
                return Unit.INSTANCE;

            case 26:
                // Delegates to MessageBubbleKt with false; variant 28 does the same through
                // setFlag, and the default through setExpanded with true.
                MessageBubbleKt.setExpanded(state, false);
                return Unit.INSTANCE;

            case 27:
                mutableState2 = state;
                b = Boolean.FALSE;
                mutableState2.setValue(b);
                return Unit.INSTANCE;

            case 28:
                MessageBubbleKt.setFlag(state, false);
                return Unit.INSTANCE;

            default:
                MessageBubbleKt.setExpanded(state, true);
                // Unlike the other write variants, this one reports Boolean.TRUE to its caller
                // rather than Unit.
                return Boolean.TRUE;
        }
    }
}
