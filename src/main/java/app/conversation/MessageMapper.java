/*
 * Two-argument suspend lambda that turns a MessageEntity into its UI form through
 * ComposeHelpersKt.toUiMessage. invoke builds a fresh instance with create, which stores the first
 * argument in entity, and runs its body at once. invokeSuspend first rethrows a failed resume
 * result through MiscUtils.throwIfFailure.
 */
package app.conversation;

import A3.CoroutineSingletons;

import B3.SuspendLambda;

import J3.Function2;

import com.message.app.data.local.entity.MessageEntity;

import app.presentation.coroutines.MiscUtils;

import app.ui.compose.ComposeHelpersKt;

import v3.Unit;

import z3.Continuation;

public final class MessageMapper extends SuspendLambda implements Function2 {
    public Object entity;

    public MessageMapper(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MessageMapper messageMapper = new MessageMapper(2, continuation);
        messageMapper.entity = obj;
        return messageMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets its own instance, so concurrent invocations never share entity.
        return ((MessageMapper) this.create((MessageEntity) obj, (Continuation) obj2)).
                invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(obj);
        return ComposeHelpersKt.toUiMessage((MessageEntity) this.entity);
    }
}
