/*
 * Coroutine body that turns a captured List into a Set and stores it in an f0.a0_2 holder. invoke
 * uses create to make a fresh instance over the same list and holder. It then runs invokeSuspend
 * synchronously, which writes the Set and returns Unit.
 */
package app.chat.ui;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ListToSetJob extends SuspendLambda implements Function2 {
    /**
     * Declared as Object, but the constructor only ever assigns a List, and create casts it back
     * to List.
     */
    public final Object items;
    public final f0.a0_2 result;

    public ListToSetJob(List items, f0.a0_2 state, Continuation continuation) {
        super(2, continuation);
        this.items = items;
        this.result = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListToSetJob((List) items, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListToSetJob block = (ListToSetJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.presentation.coroutines.Q1_2.l(obj);
        // w3.l_2.r0 builds the Set from the list. Each run puts a new Set into the holder,
        // replacing whatever it held.
        Set set = w3.l_2.r0((Iterable) this.items);
        ConcurrentHashMap cache = MessageBubbleKt.aspectRatios;
        result.setValue(set);
        return Unit.INSTANCE;
    }
}
