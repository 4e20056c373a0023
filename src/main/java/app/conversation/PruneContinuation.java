/*
 * Frame for a suspended SmsSyncer.syncFromSystem, holding two maps, a key set, an iterator, a
 * list, two values, two counts and three longs; none of them are assigned in this class. On resume
 * invokeSuspend stores the result, sets label's sign bit and re-enters the static syncFromSystem
 * with its syncer and this frame.
 */
package app.conversation;

import B3.ContinuationImpl;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PruneContinuation extends ContinuationImpl {
    public SmsSyncer savedSyncer;
    public Map firstMap;
    public Set keys;
    public Map secondMap;
    public Iterator iterator;
    public List items;
    public Object firstValue;
    public Object secondValue;
    public int firstCount;
    public int secondCount;
    public long firstLong;
    public long secondLong;
    public long thirdLong;
    public Object result;
    public int label;
    public final SmsSyncer syncer;

    public PruneContinuation(SmsSyncer smsSyncer, ContinuationImpl completion) {
        super(completion);
        this.syncer = smsSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SmsSyncer.syncFromSystem(this.syncer, this);
    }
}
