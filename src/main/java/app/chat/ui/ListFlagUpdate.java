/*
 * A coroutine body that stores a captured list in one holder and a captured boolean in another,
 * but only when the list has at least one element; an empty list leaves both holders untouched.
 */
package app.chat.ui;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ListFlagUpdate extends SuspendLambda implements Function2 {
    public final boolean $expand;
    public final f0.a0_2 $expandedState;
    public final List $items;
    public final f0.a0_2 $itemsState;

    public ListFlagUpdate(List list, boolean z, f0.a0_2 mutableState2, f0.a0_2 mutableState22, Continuation continuation) {
        super(2, continuation);
        this.$items = list;
        this.$expand = z;
        this.$itemsState = mutableState2;
        this.$expandedState = mutableState22;
    }

    /**
     * All four captured values are copied into the new instance so that each launch runs with the
     * same inputs; the first argument is ignored.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListFlagUpdate(this.$items, this.$expand, this.$itemsState, this.$expandedState, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ListFlagUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.presentation.coroutines.Q1_2.l(obj);
        Collection collection = this.$items;
        // Example: items [a, b] with expand false set the items holder to [a, b] and the expanded
        // holder to false, while items [] with expand true change neither holder.
        if (!collection.isEmpty()) {
            this.$itemsState.setValue(collection);
            this.$expandedState.setValue(Boolean.valueOf(this.$expand));
        }
        return Unit.INSTANCE;
    }
}
