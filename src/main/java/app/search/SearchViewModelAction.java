/*
 * Action bound to a SearchViewModel. Variant 0 clears the search by passing an empty query to
 * onQueryChange, and any other variant calls retry.
 */
package app.search;

import com.message.app.presentation.viewmodel.SearchViewModel;

import J3.Function0;

import v3.Unit;

public final class SearchViewModelAction implements Function0 {
    /**
     * Chosen at construction. Only 0 is handled specially, so any other value behaves as retry.
     */
    public final int variant;
    public final SearchViewModel viewModel;

    public SearchViewModelAction(SearchViewModel searchViewModel, int i) {
        this.variant = i;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.onQueryChange("");
                return Unit.INSTANCE;
            default:
                SearchViewModel searchViewModel = this.viewModel;
                searchViewModel.retry();
                return Unit.INSTANCE;
        }
    }
}
