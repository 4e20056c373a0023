/*
 * Stores the state of TrashViewModel.reload across suspensions: the view model, the current item,
 * an iterator over the collection being walked, a ReloadFlow, the resumed value and the step
 * label.
 */
package app.presentation.coroutines;

import com.message.app.presentation.viewmodel.TrashViewModel;
import continuations.BaseContinuation;
import coroutine.Continuation;
import flow.ReloadFlow;

import java.util.Collection;
import java.util.Iterator;

public final class ReloadTrashContinuation extends BaseContinuation {
    public TrashViewModel viewModel;
    public Object item;
    public Iterator iterator;
    public ReloadFlow flow;
    public Collection collection;
    public Object result;
    public int label;
    public final TrashViewModel owner;

    public ReloadTrashContinuation(TrashViewModel trashViewModel, Continuation continuation) {
        super(continuation);
        this.owner = trashViewModel;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flag bit tells reload it is resuming, so it continues the saved iteration instead of
        // starting a new reload.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reload(this);
    }
}
