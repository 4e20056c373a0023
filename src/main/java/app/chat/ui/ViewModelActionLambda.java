/*
 * Runs one action, fixed by kind at construction, on three untyped slots. The types those slots
 * must hold depend on kind and are checked only by casts at invocation, so a mismatched slot
 * throws ClassCastException when the action runs, not when it is built. Most kinds give haptic
 * feedback first and then pass an id taken from a conversation or message to a view model. The
 * others write mutable states or forward values to a callback.
 */
package app.chat.ui;

import app.presentation.coroutines.MediaAttachment;
import app.gif.HapticFeedback;
import app.messages.Conversation;
import app.messages.Message;
import app.messages.PhoneNumber;
import app.messages.Contact;
import com.message.app.presentation.viewmodel.ArchivedViewModel;
import com.message.app.presentation.viewmodel.BlockedViewModel;
import com.message.app.presentation.viewmodel.ConversationListViewModel;
import com.message.app.presentation.viewmodel.PrivateConversationsViewModel;
import com.message.app.presentation.viewmodel.StarredViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewModelActionLambda implements Function0 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Slot roles depend on kind. For kind 1, first is HapticFeedback, second ArchivedViewModel and
     * third Conversation; for kind 5, first is the Function2 callback.
     */
    public ViewModelActionLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MediaAttachment mediaAttachment = (MediaAttachment) this.first;
                String uri = mediaAttachment.getAttachment().getUri();
                ((androidx.compose.runtime.MutableState) this.second).setValue(uri);
                // getAttachment() is called once for each state; the id is stored as the boxed
                // Long that getId() returns.
                Long mediaId = mediaAttachment.getAttachment().getId();
                ((androidx.compose.runtime.MutableState) this.third).setValue(mediaId);
                return Unit.INSTANCE;
            // Feedback runs before the view-model call, so it has already fired if the later call
            // throws.
            case 1:
                ((HapticFeedback) this.first).confirm();
                long archivedId = ((Conversation) this.third).getThreadId();
                ((ArchivedViewModel) this.second).unarchive(archivedId);
                break;
            case 2:
                ((HapticFeedback) this.first).confirm();
                long blockedId = ((Conversation) this.third).getThreadId();
                ((BlockedViewModel) this.second).unblock(blockedId);
                break;
            case 3:
                Conversation conversation = (Conversation) this.first;
                boolean blocked = conversation.isBlocked();
                long conversationId = conversation.getThreadId();
                // Only an unblocked conversation reaches third; a blocked one calls block with
                // false on the ConversationListViewModel and never invokes the callback.
                if (blocked) {
                    ((ConversationListViewModel) this.second).block(conversationId, false);
                } else {
                    // Function1.invoke takes an Object, so the long thread id is boxed to a Long
                    // first.
                    Long boxedId = conversationId;
                    ((Function1) this.third).invoke(boxedId);
                }
                break;
            case 4:
                ((HapticFeedback) this.first).confirm();
                long privateId = ((Conversation) this.third).getThreadId();
                ((PrivateConversationsViewModel) this.second).removeFromPrivate(privateId);
                break;
            case 5:
                // The number is read from second and the name from third, and both are passed to
                // first in the order (number, name).
                String number = ((PhoneNumber) this.second).getNumber();
                String name = ((Contact) this.third).getDisplayName();
                ((Function2) this.first).invoke(number, name);
                break;
            // Any kind outside 0 to 5 lands here and uses tick, not confirm.
            default:
                ((HapticFeedback) this.first).tick();
                // Unstars by message id from getId(), not by a thread id as kinds 1, 2 and 4 do.
                long messageId = ((Message) this.third).getId();
                ((StarredViewModel) this.second).unstar(messageId);
                break;
        }
        return Unit.INSTANCE;
    }
}
