/*
 * A single-step coroutine body that calls FullscreenViewerKt.saveToFiles with the captured context
 * and URI string and returns its result. Each launch goes through invoke, which builds a fresh
 * copy bound to the new continuation and runs it with Unit. invokeSuspend never suspends on its
 * own.
 */
package app.chat.ui;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadCoroutine extends SuspendLambda implements Function2 {
    public final Context context;
    public final String uri;

    public LoadCoroutine(Context context, String str, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadCoroutine(this.context, this.uri, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is rethrown before saveToFiles is reached.
        ResultKt.throwOnFailure(obj);
        // Since there is only one step, saveToFiles' return value is the coroutine's result
        // directly.
        return FullscreenViewerKt.saveToFiles(this.context, this.uri);
    }
}
