/*
 * A three-argument suspend lambda that takes an enabled flag, a ChatUiState and a continuation. It
 * yields true only when the flag is set and the state has a conversation that is neither
 * quarantined nor blocked.
 */
package app.presentation.coroutines;

import continuations.SuspendLambda;
import core.Unit;
import coroutine.Continuation;
import functions.Function3;
import intrinsics.CoroutineSingletons;
import app.messages.Conversation;

public final class PredicateContinuation extends SuspendLambda implements Function3 {
    public boolean enabled;
    public ChatUiState state;

    @Override // functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        ChatUiState chatUiState = (ChatUiState) obj2;
        Continuation continuation = (Continuation) obj3;
        // Each call builds a new instance bound to the given continuation, so repeated calls share
        // no flag or state.
        PredicateContinuation predicateContinuation = new PredicateContinuation(3, continuation);
        predicateContinuation.enabled = zBooleanValue;
        predicateContinuation.state = chatUiState;
        return predicateContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override // continuations.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        boolean enabled = this.enabled;
        Conversation conversation = this.state.conversation;
        // A null conversation gives false. For example, enabled true with a blocked conversation
        // also gives false, and the result is returned boxed as a Boolean.
        return enabled && conversation != null && !conversation.quarantined && !conversation.blocked;
    }

    public PredicateContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }
}
