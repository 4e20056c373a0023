/*
 * Holds the suspended state of MessageSender.deleteSuperseded: a message, an object, a long, the
 * resumed result and a state label. On resumption it stores the result, sets label's top bit and
 * calls deleteSuperseded again with this frame.
 */
package app.chat;

import app.messages.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachmentContinuation extends ContinuationImpl {
    public Message message;
    public Object savedObject;
    public long savedLong;
    public int label;
    public Object result;
    public final MessageSender sender;

    public AttachmentContinuation(MessageSender messageSender, ContinuationImpl continuation) {
        super(continuation);
        this.sender = messageSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sender.deleteSuperseded(null, 0L, this);
    }
}
