/*
 * Stores the state of StarredViewModel.withContactName across a suspension: the message whose
 * contact is being resolved, the resumed value and the step label.
 */
package app.presentation.coroutines;

import com.message.app.presentation.viewmodel.StarredViewModel;
import continuations.BaseContinuation;
import coroutine.Continuation;
import app.messages.Message;

public final class ResolveContactNameContinuation extends BaseContinuation {
    public Message contact;
    public Object result;
    public int label;
    public final StarredViewModel viewModel;

    public ResolveContactNameContinuation(StarredViewModel starredViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = starredViewModel;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label before re-entering with null, so withContactName resumes with the saved
        // message.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.withContactName(null, this);
    }
}
