/*
 * Wraps one File.delete call in a suspend lambda that a CoroutineScope can launch. The body
 * completes without suspending and returns the boxed boolean result.
 */
package app.chat;

import java.io.File;

import app.presentation.coroutines.MiscUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteFileCoroutine extends SuspendLambda implements Function2 {
    public final File file;

    public DeleteFileCoroutine(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteFileCoroutine(this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteFileCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(obj);
        // A file that is absent or can't be removed yields false rather than an exception.
        return Boolean.valueOf(this.file.delete());
    }
}
