/*
 * Stores the state of NewMessageViewModel.restrictForKidMode across suspensions: a pending value,
 * the list being processed, the resumed result and the step label.
 */
package app.presentation.coroutines;

import com.message.app.presentation.viewmodel.NewMessageViewModel;
import continuations.BaseContinuation;
import coroutine.Continuation;

import java.util.List;

public final class RestrictForKidModeContinuation extends BaseContinuation {
    public Object value;
    public List list;
    public Object result;
    public int label;
    public final NewMessageViewModel owner;

    public RestrictForKidModeContinuation(NewMessageViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flagged label lets restrictForKidMode resume with the saved list instead of treating
        // the null argument as its input.
        this.label |= Integer.MIN_VALUE;
        return this.owner.restrictForKidMode(null, this);
    }
}
