/*
 * Stores the state of SearchViewModel.hasHiddenThread across a suspension: the view model, the
 * value it resumes with and its step label.
 */
package app.presentation.coroutines;

import com.message.app.presentation.viewmodel.SearchViewModel;
import continuations.BaseContinuation;
import coroutine.Continuation;

public final class HiddenThreadContinuation extends BaseContinuation {
    public SearchViewModel viewModel;
    public Object result;
    public int label;
    public final SearchViewModel owner;

    public HiddenThreadContinuation(SearchViewModel searchViewModel, Continuation continuation) {
        super(continuation);
        this.owner = searchViewModel;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label before re-entering with null, so hasHiddenThread continues at its saved step
        // instead of starting a new check.
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasHiddenThread(null, this);
    }
}
