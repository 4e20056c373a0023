/*
 * Stores the state of ChatViewModel.enrichWithSender across a suspension: the message being
 * enriched, the resumed value and the step label.
 */
package app.presentation.coroutines;

import com.message.app.presentation.viewmodel.ChatViewModel;
import continuations.BaseContinuation;
import coroutine.Continuation;
import app.messages.Message;

public final class EnrichSenderContinuation extends BaseContinuation {
    public Message message;
    public Object result;
    public int label;
    public final ChatViewModel owner;

    public EnrichSenderContinuation(ChatViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flag bit marks a resumption, so enrichWithSender works on the saved message and not
        // on the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.enrichWithSender(null, this);
    }
}
