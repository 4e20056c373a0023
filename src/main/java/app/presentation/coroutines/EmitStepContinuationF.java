/*
 * Continuation for EntityMappingFlow.emit that saves the value it resumes with and the step
 * reached when it suspended.
 */
package app.presentation.coroutines;

import continuations.BaseContinuation;
import coroutine.Continuation;
import app.data.mapping.EntityMappingFlow;

public final class EmitStepContinuationF extends BaseContinuation {
    public Object result;
    public int label;
    public final EntityMappingFlow owner;

    public EmitStepContinuationF(EntityMappingFlow entityMappingFlow, Continuation continuation) {
        super(continuation);
        this.owner = entityMappingFlow;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Re-enters emit with null after flagging label, so emit resumes at the saved step and
        // ignores the missing value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
