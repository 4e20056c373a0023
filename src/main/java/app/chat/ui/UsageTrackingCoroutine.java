/*
 * Suspend lambda that updates a running total from ClockSource readings. Each launch runs its body
 * once, with no loop and no suspension point, so a new sample is taken only when it is invoked
 * again. create copies the captured clock and three states into a fresh instance, and invoke
 * builds one and runs invokeSuspend directly.
 */
package app.chat.ui;

import app.clock.ClockSource;
import app.presentation.coroutines.MiscUtils;
import compose.runtime.MutableState;
import compose.runtime.MutableValue;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UsageTrackingCoroutine extends SuspendLambda implements Function2 {
    public final ClockSource clock;
    public final MutableState enabled;
    public final MutableValue elapsed;
    public final MutableValue lastSample;

    public UsageTrackingCoroutine(ClockSource clock, MutableState enabled, MutableValue elapsed, MutableValue lastSample, Continuation continuation) {
        super(2, continuation);
        this.clock = clock;
        this.enabled = enabled;
        this.elapsed = elapsed;
        this.lastSample = lastSample;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new UsageTrackingCoroutine(clock, enabled, elapsed, lastSample, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke ignores invokeSuspend's return value and always returns Unit.
        UsageTrackingCoroutine coroutine = (UsageTrackingCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        MiscUtils.throwIfFailure($result);
        // While disabled the counter is reset; while enabled it grows by how far the source advanced since the last sample.
        if (!((Boolean) enabled.getValue()).booleanValue()) {
            // The baseline is reset together with the total, so time that passes while disabled is
            // not counted after the state is enabled again.
            elapsed.setValue(0);
            lastSample.setValue(clock.now());
        } else if (clock.now() > ((Number) lastSample.getValue()).intValue()) {
            int previous = ((Number) elapsed.getValue()).intValue();
            elapsed.setValue(clock.now() - ((Number) lastSample.getValue()).intValue() + previous);
            lastSample.setValue(clock.now());
        }

        return Unit.INSTANCE;
    }
}
