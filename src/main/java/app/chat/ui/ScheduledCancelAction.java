/*
 * Zero-argument action that plays a reject haptic, removes one item by id through a view model,
 * then clears a shared state to null. kind picks the view model type: 0 means ChatViewModel and
 * any other value means QuarantineViewModel.
 */
package app.chat.ui;

import app.gif.HapticFeedback;
import androidx.lifecycle.ViewModel;

import f0.a0_2;

import com.message.app.presentation.viewmodel.ChatViewModel;
import com.message.app.presentation.viewmodel.QuarantineViewModel;

import J3.a_2;
import v3.y_2;

public final class ScheduledCancelAction implements a_2 {
    public final int kind;

    public final HapticFeedback haptic;
    public final ViewModel viewModel;
    public final long id;
    public final a0_2 state;

    /**
     * The viewModel passed must match kind, since invoke casts it. A mismatch throws
     * ClassCastException after the haptic has played but before anything is removed.
     */
    public ScheduledCancelAction(HapticFeedback haptic, ViewModel viewModel, long id, a0_2 mutableState, int kind) {
        this.kind = kind;
        this.haptic = haptic;
        this.viewModel = viewModel;
        this.id = id;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        HapticFeedback haptic = this.haptic;
        ViewModel viewModel = this.viewModel;
        long id = this.id;
        a0_2 mutableState = this.state;
        // Both branches run in the same order: haptic, then the view-model call, then the state
        // reset. The state is therefore cleared only if the view-model call returns normally.
        switch (kind) {
            case 0:
                haptic.reject();
                ((ChatViewModel) viewModel).cancelScheduled(id);
                mutableState.setValue(null);
                return y_2.a;
            default:
                haptic.reject();
                ((QuarantineViewModel) viewModel).delete(id);
                mutableState.setValue(null);
                return y_2.a;
        }
    }
}
