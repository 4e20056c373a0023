/*
 * A coroutine body with no suspension point that copies the UpdateInfo held in sourceState into
 * targetState when it is non-null; a null source leaves targetState untouched. create builds a
 * fresh instance over the same two states for each completion, and invoke runs it at once and
 * returns the unit value.
 */
package app.ui.conversation;

import app.update.UpdateInfo;

public final class SyncConversationStateCoroutine extends B3.j_2 implements J3.e_2 {
    public final f0.a0_2 sourceState;
    public final f0.a0_2 targetState;

    public SyncConversationStateCoroutine(f0.a0_2 sourceState, f0.a0_2 targetState, z3.c_2 completion) {
        super(2, completion);
        this.sourceState = sourceState;
        this.targetState = targetState;
    }

    @Override
    public final z3.c_2 create(Object value, z3.c_2 completion) {
        return new SyncConversationStateCoroutine(sourceState, targetState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SyncConversationStateCoroutine self =
                (SyncConversationStateCoroutine) create((Y3.x_2) scope, (z3.c_2) completion);
        v3.y_2 one = v3.y_2.a;
        self.invokeSuspend(one);
        return one;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        A3.a_2 coroutineSuspended = A3.a_2.COROUTINE_SUSPENDED;
        app.presentation.coroutines.Q1_2.l(result);
        int delegateIndex = ConversationListScreenKt.delegatedPropertyIndex;

        f0.R0_2 sourceStateRef = sourceState;
        UpdateInfo sourceValue = (UpdateInfo) sourceStateRef.getValue();
        // The value written is a second read of sourceState rather than sourceValue, and the cast
        // means a non-UpdateInfo value in either state would throw.
        if (sourceValue != null) {
            UpdateInfo sourceValuePayload = (UpdateInfo) sourceStateRef.getValue();

            f0.a0_2 targetStateRef = targetState;
            targetStateRef.setValue(sourceValuePayload);
        }
        v3.y_2 unitResult = v3.y_2.a;
        return unitResult;
    }
}
