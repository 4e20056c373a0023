package app.ui.conversation;

import app.messages.Conversation;
import com.message.app.presentation.viewmodel.ConversationListViewModel;

/**
 * One class covers six per-conversation actions chosen by kind. 0 deletes, 1 toggles selection, 2
 * pins, 3 mutes, 4 marks read, and anything else marks unread.
 */
public final class ConversationItemAction implements J3.a_2 {
    public final ConversationListViewModel vm;
    public final Conversation item;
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
                long id0 = this.item.threadId;
                this.vm.delete(id0);
                someUnit = v3.y_2.a;
                res = someUnit;
                break;
            case 1:
                // Action: toggleSelection
                long id1 = this.item.threadId;
                this.vm.toggleSelection(id1);
                someUnit = v3.y_2.a;
                res = someUnit;
                break;
            case 2:
                // Action: Invert isPinned
                Conversation conv = this.item;
                long id2 = conv.threadId;
                // The new flag negates the item captured at construction, not a fresh read. An
                // item built with isPinned false always requests pinning.
                boolean newPinned = !conv.isPinned;
                this.vm.pin(id2, newPinned);
                someUnit = v3.y_2.a;
                res = someUnit;
                break;
            case 3:
                // Action: Invert isMuted
                Conversation conv3 = this.item;
                long id3 = conv3.threadId;
                // Same rule as pinning: the sent value is the opposite of the captured isMuted.
                boolean newMuted = !conv3.isMuted;
                this.vm.mute(id3, newMuted);
                someUnit = v3.y_2.a;
                res = someUnit;
                break;
            case 4:
                // Action: markRead
                long id4 = this.item.threadId;
                this.vm.markRead(id4);
                someUnit = v3.y_2.a;
                res = someUnit;
                break;
            // Any kind outside 0 to 4, negatives included, lands here and marks unread.
            default:
                // Action: markUnread
                long id5 = this.item.threadId;
                this.vm.markUnread(id5);
                someUnit = v3.y_2.a;
                res = someUnit;
                break;
        }
        return res;
    }
}
