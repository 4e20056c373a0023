/*
 * Continuation that stores the resumed result and re-enters its owner's doSelect. It carries the
 * owner reference and a label between resumptions.
 */
package app.coroutine.state;

import jvminternal.ContinuationImpl;

/**
 * Continuation for {@link StateMachine#doSelect}.
 */
public final class StateContinuation extends ContinuationImpl {
    public StateMachine stateMachine;
    public Object result;
    public int label;
    public final StateMachine owner;
    
    public StateContinuation(StateMachine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before calling back into doSelect.
        label |= 0x80000000;
        return owner.doSelect(this);
    }
}
