/*
 * Stores the state of TrashViewModel.withContactName across a suspension: the message being
 * resolved, the resumed value and the step label.
 */
package app.presentation.coroutines;

import com.message.app.presentation.viewmodel.TrashViewModel;
import continuations.BaseContinuation;
import coroutine.Continuation;
import app.messages.Message;

public final class ResolveTrashContactContinuation extends BaseContinuation {
    public Message contact;
    public Object result;
    public int label;
    public final TrashViewModel viewModel;

    public ResolveTrashContactContinuation(TrashViewModel trashViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = trashViewModel;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag so withContactName continues with the saved message and not the
        // null argument.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.withContactName(null, this);
    }
}
