/*
 * Stores the state of KidModeSettingsViewModel.runSync across a suspension: the view model, the
 * resumed value and the step label.
 */
package app.presentation.coroutines;

import com.message.app.presentation.viewmodel.KidModeSettingsViewModel;
import continuations.BaseContinuation;
import coroutine.Continuation;

public final class RunSyncContinuation extends BaseContinuation {
    public KidModeSettingsViewModel viewModel;
    public Object result;
    public int label;
    public final KidModeSettingsViewModel owner;

    public RunSyncContinuation(KidModeSettingsViewModel kidModeSettingsViewModel, Continuation continuation) {
        super(continuation);
        this.owner = kidModeSettingsViewModel;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // runSync takes only this continuation, so setting the flag bit is what tells it to resume
        // instead of starting another sync.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSync(this);
    }
}
