/*
 * Stores the suspended state of MmsAckSenderCompanion.acknowledge. Its fields keep the
 * conversation, view model, collection, iterator and index across suspension points, together with
 * the resumed value and the step label.
 */
package app.presentation.coroutines;

import com.message.app.presentation.viewmodel.ChatViewModel;
import continuations.BaseContinuation;
import coroutine.Continuation;
import app.messages.Conversation;

import java.util.Collection;
import java.util.Iterator;

public final class CollectChatsContinuation extends BaseContinuation {
    public MmsAckSenderCompanion companion;
    public Conversation conversation;
    public ChatViewModel viewModel;
    public Collection items;
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final MmsAckSenderCompanion owner;

    public CollectChatsContinuation(MmsAckSenderCompanion sender, Continuation continuation) {
        super(continuation);
        this.owner = sender;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before acknowledge is re-entered with this object and a
        // null argument, so the method can treat the call as a resumption and read its inputs back
        // from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.acknowledge(null, this);
    }
}
