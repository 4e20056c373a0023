/*
 * Copies a String from one MutableState into another whenever the source is non-null. invoke
 * builds a fresh instance through create and runs invokeSuspend once, synchronously. The body
 * never suspends, so the copy is finished when invoke returns.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.presentation.coroutines.MiscUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SyncValueCoroutine extends SuspendLambda implements Function2 {
    public final MutableState $clipLabel;
    public final MutableState $targetKey;

    public SyncValueCoroutine(MutableState $clipLabel, MutableState $targetKey, Continuation $completion) {
        super(2, $completion);
        this.$clipLabel = $clipLabel;
        this.$targetKey = $targetKey;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SyncValueCoroutine(this.$clipLabel, this.$targetKey, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SyncValueCoroutine coroutine = (SyncValueCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure($result);
        State clipLabel = this.$clipLabel;
        // Example: source "abc" sets the target to "abc"; a null source leaves the target with its
        // previous value, so null is never copied.
        if ((String) clipLabel.getValue() != null) {
            String value = (String) clipLabel.getValue();
            this.$targetKey.setValue(value);
        }
        return Unit.INSTANCE;
    }
}
