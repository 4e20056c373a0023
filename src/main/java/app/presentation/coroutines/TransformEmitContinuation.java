/*
 * Minimal ChatMessageFlowMapper.emit continuation that keeps only the resumed value and the step
 * label.
 */
package app.presentation.coroutines;

import continuations.BaseContinuation;
import coroutine.Continuation;

public final class TransformEmitContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final ChatMessageFlowMapper owner;

    public TransformEmitContinuation(ChatMessageFlowMapper chatMessageFlowMapper, Continuation continuation) {
        super(continuation);
        this.owner = chatMessageFlowMapper;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flag bit marks a resumption, so emit ignores the null value and continues at the
        // saved step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
