/*
 * Seeds an Integer MutableState from a ClockSource count while the state is still null. invoke
 * builds a fresh instance through create and runs invokeSuspend once on the calling thread. The
 * body has no suspension point, so it has finished by the time invoke returns Unit.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;
import app.presentation.coroutines.MiscUtils;
import app.time.ClockSource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InitCounterCoroutine extends SuspendLambda implements Function2 {
    public final ClockSource $clock;
    public final MutableState $timeState;

    public InitCounterCoroutine(ClockSource $clock, MutableState $timeState, Continuation $completion) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, $completion);
        this.$clock = $clock;
        this.$timeState = $timeState;
    }

    /**
     * Ignores the value argument and copies only the clock and state, giving each run its own
     * continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new InitCounterCoroutine(this.$clock, this.$timeState, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        InitCounterCoroutine coroutine = (InitCounterCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(result);
        MutableState timeState = this.$timeState;
        // Seed the counter once, from the clock's first positive count.
        if ((Integer) timeState.getValue() == null) {
            ClockSource clockSource = this.$clock;
            if (clockSource.count() > 0) {
                int count = clockSource.count();
                timeState.setValue(Integer.valueOf(count));
            }
        }
        return Unit.INSTANCE;
    }
}
