/*
 * Calls MessageSender.buildAttachments with a message's body text and a captured ArrayList of ids
 * as a one-step suspend lambda. The result is returned directly, and the scope argument goes
 * unused beyond its cast in invoke.
 */
package app.chat;

import java.util.ArrayList;

import app.messages.Message;
import app.presentation.coroutines.MiscUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadThreadCoroutine extends SuspendLambda implements Function2 {
    public final ArrayList ids;
    public final Message msg;
    public final MessageSender sender;

    public LoadThreadCoroutine(MessageSender messageSender, Message message, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.sender = messageSender;
        this.msg = message;
        this.ids = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ArrayList arrayList = this.ids;
        return new LoadThreadCoroutine(this.sender, this.msg, arrayList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadThreadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(obj);
        // The body is read when the lambda runs, not when it is built, so the text at run time is
        // what gets passed on.
        String str = this.msg.body;
        ArrayList arrayList = this.ids;
        return MessageSender.buildAttachments(this.sender, str, arrayList);
    }
}
