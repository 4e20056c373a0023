/*
 * Frame for a suspended SmsSyncer.syncMms, with fields for two lists, an iterator, text, a long
 * and a count; none of them are written in this class. invokeSuspend stores the result, sets
 * label's sign bit and calls syncMms again with 0L, null, null and this frame.
 */
package app.conversation;

import B3.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class LoadContinuation extends ContinuationImpl {
    public SmsSyncer savedSyncer;
    public Object firstValue;
    public Object secondValue;
    public List firstList;
    public Iterator iterator;
    public Object current;
    public String text;
    public List secondList;
    public long longValue;
    public int count;
    public Object result;
    public int label;
    public final SmsSyncer syncer;

    public LoadContinuation(SmsSyncer smsSyncer, ContinuationImpl completion) {
        super(completion);
        this.syncer = smsSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.syncer.syncMms(0L, null, null, this);
    }
}
