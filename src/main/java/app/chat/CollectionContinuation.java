/*
 * Holds the suspended state of MessageSender.sendMessage: a message, three objects, text, a
 * collection with its iterator, a count, the label and the resumed result. invokeSuspend stores
 * the incoming result, sets label's top bit and re-enters sendMessage with this frame and a null
 * message.
 */
package app.chat;

import java.util.Collection;
import java.util.Iterator;

import app.messages.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionContinuation extends ContinuationImpl {
    public Message message;
    public Object first;
    public Object second;
    public Object third;
    public String text;
    public Collection collection;
    public Iterator iterator;
    public int count;
    public int label;
    public Object result;
    public final MessageSender sender;

    public CollectionContinuation(MessageSender messageSender, ContinuationImpl continuation) {
        super(continuation);
        this.sender = messageSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageSender.sendMessage(this.sender, null, this);
    }
}
