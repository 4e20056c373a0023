/*
 * A composable body for one of two buttons drawn with S2_2.f, chosen by kind. Kind 0 pairs a
 * ConversationListActionRunner of kind 4 with ComposableLambdaCache.firstButtonContent, and any
 * other kind pairs runner kind 5 with secondButtonContent. Both branches skip when the changed
 * mask and composer allow it, and cache the runner through composer.K and e0 inside a group with
 * its own key.
 */
package app.ui.conversation;

import app.render.S2_2;

import com.message.app.presentation.viewmodel.ConversationListViewModel;

public final class ConversationListSheetContent implements J3.e_2 {
    public final ConversationListViewModel viewModel;
    /**
     * 0 selects the first button, and every other value, negative included, selects the second.
     */
    public final int kind;

    public ConversationListSheetContent(ConversationListViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                f0.m_2 composer = (f0.m_2) p0;
                int changed = ((Number) p1).intValue();
                if ((changed & 3) == 2) {
                    if (((f0.q_2) composer).B()) {
                        ((f0.q_2) composer).O();
                        return v3.y_2.a;
                    }
                }
                ConversationListViewModel viewModelParam = this.viewModel;
                ((f0.q_2) composer).U(342064492);
                boolean viewModelChanged = ((f0.q_2) composer).h(viewModelParam);
                Object onClick = ((f0.q_2) composer).K();
                // A runner is created when h reports a different view model or the stored value is
                // f0.l_2.a; otherwise the earlier runner, with its captured view model, is reused.
                if (viewModelChanged || onClick == f0.l_2.a) {
                    onClick = new ConversationListActionRunner(viewModelParam, 4);
                    ((f0.q_2) composer).e0(onClick);
                }
                ((f0.q_2) composer).p(false);
                // All other parameters are null or false; only the cached runner, the shared first
                // button content and flags 805306368 are passed.
                S2_2.f((J3.a_2) onClick, null, false, null, null, null, null, null, null,
                        ComposableLambdaCache.firstButtonContent, (f0.q_2) composer, 805306368);
                return v3.y_2.a;
            default:
                f0.m_2 composer2 = (f0.m_2) p0;
                int changed2 = ((Number) p1).intValue();
                if ((changed2 & 3) == 2) {
                    if (((f0.q_2) composer2).B()) {
                        ((f0.q_2) composer2).O();
                        return v3.y_2.a;
                    }
                }
                ConversationListViewModel viewModelParam2 = this.viewModel;
                ((f0.q_2) composer2).U(342093119);
                boolean viewModelChanged2 = ((f0.q_2) composer2).h(viewModelParam2);
                Object onClick2 = ((f0.q_2) composer2).K();
                // This is the same caching rule as the first branch, but with group key 342093119
                // and runner kind 5, so the two branches never share a stored runner.
                if (viewModelChanged2 || onClick2 == f0.l_2.a) {
                    onClick2 = new ConversationListActionRunner(viewModelParam2, 5);
                    ((f0.q_2) composer2).e0(onClick2);
                }
                ((f0.q_2) composer2).p(false);
                // This mirrors the first button but draws secondButtonContent with the kind 5
                // runner.
                S2_2.f((J3.a_2) onClick2, null, false, null, null, null, null, null, null,
                        ComposableLambdaCache.secondButtonContent, (f0.q_2) composer2, 805306368);
                return v3.y_2.a;
        }
    }
}
