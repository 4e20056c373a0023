/*
 * Coroutine body that copies the current Message from one f0.a0_2 holder into another. invoke uses
 * create to build a fresh instance bound to the same two holders, then runs invokeSuspend
 * directly. The body never returns the suspended marker, so the call always ends with Unit.
 */
package app.chat.ui;

import app.messages.Message;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CopyStateJob extends SuspendLambda implements Function2 {
    public final f0.a0_2 source;
    public final f0.a0_2 target;

    public CopyStateJob(f0.a0_2 source, f0.a0_2 target, Continuation completion) {
        super(2, completion);
        this.source = source;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create ignores the passed value and carries over only the two holders, so each run
        // starts from a new instance.
        return new CopyStateJob(this.source, this.target, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CopyStateJob job = (CopyStateJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.presentation.coroutines.Q1_2.l(result);
        // A null source leaves the target untouched, so the target keeps the last non-null Message
        // it received. A non-null source overwrites it.
        if ((Message) this.source.getValue() != null) {
            Message value = (Message) this.source.getValue();
            target.setValue(value);
        }
        return Unit.INSTANCE;
    }
}
