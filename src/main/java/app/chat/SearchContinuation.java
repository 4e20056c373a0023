/*
 * Holds the suspended state of MessageSender.sendGifMessage: a saved sender, a saved id, text, a
 * list, a number, the label and the resumed result. invokeSuspend stores the result, sets label's
 * top bit and re-enters sendGifMessage with this frame.
 */
package app.chat;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {
    public MessageSender savedSender;
    public Long savedId;
    public String text;
    public List list;
    public int number;
    public int label;
    public Object result;
    public final MessageSender sender;

    public SearchContinuation(MessageSender messageSender, ContinuationImpl continuation) {
        super(continuation);
        this.sender = messageSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sender.sendGifMessage(null, null, null, 0, null, this);
    }
}
