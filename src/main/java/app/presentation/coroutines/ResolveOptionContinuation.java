/*
 * Stores the state of OptionStore.resolve across a suspension: the store, the resumed value and
 * the step label.
 */
package app.presentation.coroutines;

import continuations.BaseContinuation;
import coroutine.Continuation;
import options.OptionStore;

public final class ResolveOptionContinuation extends BaseContinuation {
    public OptionStore option;
    public Object result;
    public int label;
    public final OptionStore owner;

    public ResolveOptionContinuation(OptionStore optionStore, Continuation continuation) {
        super(continuation);
        this.owner = optionStore;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label, then re-enters resolve with false, so the call continues from its saved
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(false, this);
    }
}
