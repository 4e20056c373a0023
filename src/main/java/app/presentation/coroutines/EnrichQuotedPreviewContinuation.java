/*
 * Stores the state of ChatViewModel.enrichWithQuotedPreview across suspensions. It keeps the
 * message and its quoted message, a view model for each, a long value, the resumed result and the
 * step label.
 */
package app.presentation.coroutines;

import com.message.app.presentation.viewmodel.ChatViewModel;
import continuations.BaseContinuation;
import coroutine.Continuation;
import app.messages.Message;

public final class EnrichQuotedPreviewContinuation extends BaseContinuation {
    public ChatViewModel chatModel;
    public Message message;
    public Message quotedMessage;
    public ChatViewModel quotedChatModel;
    public long longValue;
    public Object result;
    public int label;
    public final ChatViewModel owner;

    public EnrichQuotedPreviewContinuation(ChatViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag and calls back with null, so the method continues with the messages
        // stored in these fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.enrichWithQuotedPreview(null, this);
    }
}
