/*
 * A zero-argument callback that holds one conversation and a view model. When invoked, it runs one
 * of six view-model operations on that conversation's thread id, chosen by the kind fixed at
 * construction. Kinds 0 to 4 are delete, selection toggle, pin flip, mute flip and mark read, and
 * any other value marks the thread unread. Every branch returns kotlin.Unit.INSTANCE.
 */
package app.ui.conversation;

import app.messages.Conversation;
import com.message.app.presentation.viewmodel.ConversationListViewModel;

public final class ConversationItemAction implements kotlin.jvm.functions.Function0 {
    public final ConversationListViewModel vm;
    public final Conversation item;
    /**
     * This picks the operation, and values outside 0 to 4, negatives included, fall through to the
     * markUnread default.
     */
    public final int kind;

    public ConversationItemAction(ConversationListViewModel vm, Conversation item, int kind) {
        this.kind = kind;
        this.vm = vm;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        Object res;
        Object someUnit;
        switch (this.kind) {
            case 0:
                // Action: delete
                long id0 = this.item.getThreadId();
                this.vm.deleteConversation(id0);
                someUnit = kotlin.Unit.INSTANCE;
                res = someUnit;
                break;
            case 1:
                // Action: toggleSelection
                long id1 = this.item.getThreadId();
                this.vm.toggleSelection(id1);
                someUnit = kotlin.Unit.INSTANCE;
                res = someUnit;
                break;
            case 2:
                // Action: Invert isPinned
                Conversation conv = this.item;
                long id2 = conv.getThreadId();
                // The value sent is the negation of item.isPinned() read at invoke time; for
                // example, a pinned item sends pin(id, false).
                boolean newPinned = !conv.isPinned();
                this.vm.pin(id2, newPinned);
                someUnit = kotlin.Unit.INSTANCE;
                res = someUnit;
                break;
            case 3:
                // Action: Invert isMuted
                Conversation conv3 = this.item;
                long id3 = conv3.getThreadId();
                // This uses the same negation as pinning, so an unmuted item sends mute(id, true)
                // and a muted one sends mute(id, false).
                boolean newMuted = !conv3.isMuted();
                this.vm.mute(id3, newMuted);
                someUnit = kotlin.Unit.INSTANCE;
                res = someUnit;
                break;
            case 4:
                // Action: markRead
                long id4 = this.item.getThreadId();
                this.vm.markRead(id4);
                someUnit = kotlin.Unit.INSTANCE;
                res = someUnit;
                break;
            default:
                // Action: markUnread
                long id5 = this.item.getThreadId();
                this.vm.markUnread(id5);
                someUnit = kotlin.Unit.INSTANCE;
                res = someUnit;
                break;
        }
        return res;
    }
}
