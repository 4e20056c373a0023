/*
 * Performs one of two list-screen actions when invoked. actionId 0 gives a haptic tick and clears
 * the selection in ConversationListViewModel; any other value gives a confirm haptic and refreshes
 * the list.
 */
package app.ui.conversation;

import app.gif.HapticFeedback;

import com.message.app.presentation.viewmodel.ConversationListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Either clears the selection or refreshes the list, picked by actionId.
public final class ConversationListActionLambda implements Function0 {
    public final int actionId;
    /**
     * Despite its name, this holds the HapticFeedback whose tick or confirm always runs before the
     * view model call.
     */
    public final HapticFeedback callbacks;
    public final ConversationListViewModel viewModel;

    public ConversationListActionLambda(HapticFeedback hapticFeedback, ConversationListViewModel conversationListViewModel, int actionId) {
        this.actionId = actionId;
        this.callbacks = hapticFeedback;
        this.viewModel = conversationListViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.callbacks.tick();
                this.viewModel.clearSelection();
                return Unit.INSTANCE;
            default:
                this.callbacks.confirm();
                this.viewModel.refresh();
                return Unit.INSTANCE;
        }
    }
}
