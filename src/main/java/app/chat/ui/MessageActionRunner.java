/*
 * A no-argument click handler that runs one of four actions on the chat view model for the
 * captured message, chosen by classId.
 */
package app.chat.ui;

import app.messages.Message;
import com.message.app.presentation.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageActionRunner implements Function0 {
    /**
     * 0 retries the message, 1 deletes it by id, and 2 flips its starred flag. Any other value
     * starts a reply to it.
     */
    public final int classId;
    public final ChatViewModel viewModel;
    public final Message message;

    public MessageActionRunner(ChatViewModel viewModel, Message message, int i) {
        this.classId = i;
        this.viewModel = viewModel;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.viewModel.retryMessage(this.message);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.deleteMessage(this.message.getId());
                return Unit.INSTANCE;
            case 2:
                Message message = this.message;
                long j = message.getId();
                // The new flag is the negation of isStarred() read at click time; e.g. true sends
                // starMessage(id, false).
                boolean starred = !message.isStarred();
                this.viewModel.starMessage(j, starred);
                return Unit.INSTANCE;
            default:
                this.viewModel.startReply(this.message);
                return Unit.INSTANCE;
        }
    }
}
