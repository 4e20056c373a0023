/*
 * Holds the suspended state of MessageSender.persistFailedRow, which is only a label and the
 * resumed result. Resuming stores the result, sets label's top bit and calls persistFailedRow
 * again with null and zero arguments plus this frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageSender sender;

    public RepositoryContinuation(MessageSender messageSender, ContinuationImpl continuation) {
        super(continuation);
        this.sender = messageSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageSender.persistFailedRow(this.sender, null, null, null, 0, null, this);
    }
}
