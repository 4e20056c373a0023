/*
 * A click callback for one conversation: in selection mode it toggles that thread's selection in
 * the view model, and otherwise it passes the thread id to onClick. The mode is a final field read
 * at invoke time, so a change of mode needs a new instance.
 */
package app.ui.conversation;

import app.messages.Conversation;
import com.message.app.presentation.viewmodel.ConversationListViewModel;

public final class ConversationItemClickAction implements kotlin.jvm.functions.Function0 {
    public final boolean selectionMode;
    public final ConversationListViewModel viewModel;
    public final Conversation item;
    public final kotlin.jvm.functions.Function1 onClick;

    public ConversationItemClickAction(boolean selectionMode, ConversationListViewModel viewModel, Conversation item,
            kotlin.jvm.functions.Function1 onClick) {
        this.selectionMode = selectionMode;
        this.viewModel = viewModel;
        this.item = item;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        boolean isSelectionModeActive = this.selectionMode;
        ConversationListViewModel vm = this.viewModel;
        Conversation conv = this.item;

        if (isSelectionModeActive) {
            long threadId = conv.getThreadId();
            vm.toggleSelection(threadId);
        } else {
            // The id is boxed to Long here because onClick is a generic Function1 that takes an
            // Object.
            Long threadIdObj = conv.getThreadId();
            kotlin.jvm.functions.Function1 callback = this.onClick;
            callback.invoke(threadIdObj);
        }
        return kotlin.Unit.INSTANCE;
    }
}
