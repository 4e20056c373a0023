/*
 * Stores the state of SearchViewModel.performSearch across suspensions: the view model, the query,
 * the current value, the current item, the items collected so far, the resumed result and the step
 * label.
 */
package app.presentation.coroutines;

import com.message.app.presentation.viewmodel.SearchViewModel;
import continuations.BaseContinuation;
import coroutine.Continuation;

import java.util.Collection;

public final class PerformSearchContinuation extends BaseContinuation {
    public SearchViewModel viewModel;
    public String query;
    public Object value;
    public Object item;
    public Collection items;
    public Object result;
    public int label;
    public final SearchViewModel owner;

    public PerformSearchContinuation(SearchViewModel searchViewModel, Continuation continuation) {
        super(continuation);
        this.owner = searchViewModel;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag so performSearch, re-entered with a null query, continues from the
        // query saved here.
        this.label |= Integer.MIN_VALUE;
        return this.owner.performSearch(null, this);
    }
}
