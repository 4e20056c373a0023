/*
 * Runs MessageSender.buildAttachments for a captured string and list as the single step of a
 * suspend lambda, and returns whatever that call produces. The scope argument passed to invoke is
 * only cast and is never used in the body.
 */
package app.chat;

import java.util.List;

import app.presentation.coroutines.MiscUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadPartsCoroutine extends SuspendLambda implements Function2 {
    public final String address;
    public final List threadIds;
    public final MessageSender sender;

    public LoadPartsCoroutine(MessageSender messageSender, String str, List list, Continuation continuation) {
        super(2, continuation);
        this.sender = messageSender;
        this.address = str;
        this.threadIds = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.address;
        List list = this.threadIds;
        return new LoadPartsCoroutine(this.sender, str, list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPartsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(obj);
        // The result is returned as is, with no suspension between the failure check and the
        // build.
        return MessageSender.buildAttachments(this.sender, this.address, this.threadIds);
    }
}
