/*
 * Stores the state of ChatViewModel.enrichWithAttachments across a suspension: the view model and
 * message in progress, the resumed value and the step label.
 */
package app.presentation.coroutines;

import com.message.app.presentation.viewmodel.ChatViewModel;
import continuations.BaseContinuation;
import coroutine.Continuation;
import app.messages.Message;

public final class EnrichAttachmentsContinuation extends BaseContinuation {
    public ChatViewModel chatModel;
    public Message message;
    public Object result;
    public int label;
    public final ChatViewModel owner;

    public EnrichAttachmentsContinuation(ChatViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label before re-entering with a null message, so the method resumes from the saved
        // message instead of taking a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.enrichWithAttachments(null, this);
    }
}
