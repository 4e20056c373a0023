/*
 * A coroutine body that, from a boolean captured at construction, marks one of two flag holders
 * true: the first when the boolean is set, and the second only when the boolean is clear and the
 * first already reads true.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BooleanStateUpdate extends SuspendLambda implements Function2 {
    public final boolean $masterFlag;
    public final f0.a0_2 $primaryFlag;
    public final f0.a0_2 $secondaryFlag;

    public BooleanStateUpdate(boolean z, f0.a0_2 mutableState2, f0.a0_2 mutableState22, Continuation continuation) {
        super(2, continuation);
        this.$masterFlag = z;
        this.$primaryFlag = mutableState2;
        this.$secondaryFlag = mutableState22;
    }

    /**
     * Each launch gets a fresh instance carrying the same captured boolean and holders; the
     * receiver argument is ignored.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new BooleanStateUpdate(this.$masterFlag, this.$primaryFlag, this.$secondaryFlag, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((BooleanStateUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.presentation.coroutines.Q1_2.l(obj);
        boolean z = this.$masterFlag;
        f0.a0_2 mutableState2 = this.$primaryFlag;
        // Example: master true sets primary true; master false with primary true sets secondary
        // true; master false with primary false changes nothing.
        if (z) {
            mutableState2.setValue(Boolean.TRUE);
        } else if (((Boolean) mutableState2.getValue()).booleanValue()) {
            this.$secondaryFlag.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
