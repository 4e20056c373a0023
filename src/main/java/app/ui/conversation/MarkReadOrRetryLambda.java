/*
 * Runs one of two actions on ConversationListViewModel and a shared state. actionId 0 marks all
 * conversations read and then calls ChatDialogs.setVisible(state, false). Any other value sets the
 * state to false first and only then calls retryInitialSync.
 */
package app.ui.conversation;

import com.message.app.presentation.viewmodel.ConversationListViewModel;

import app.chat.ui.ChatDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Either marks everything read or retries the initial sync, picked by actionId.
public final class MarkReadOrRetryLambda implements Function0 {
    public final int actionId;
    public final ConversationListViewModel viewModel;
    /**
     * The retry branch writes Boolean.FALSE here, so this state is used to hold a Boolean.
     */
    public final f0.a0_2 state;

    public MarkReadOrRetryLambda(ConversationListViewModel conversationListViewModel, f0.a0_2 mutableState, int actionId) {
        this.actionId = actionId;
        this.viewModel = conversationListViewModel;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.viewModel.markAllRead();
                ChatDialogs.setVisible(this.state, false);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                this.viewModel.retryInitialSync();
                return Unit.INSTANCE;
        }
    }
}
