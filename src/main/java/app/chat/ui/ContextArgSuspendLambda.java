/*
 * Suspend block that loads an image from imageUri with the captured Context through
 * ImageLoader.load. invoke builds a fresh copy through create with the given continuation and runs
 * invokeSuspend on it with y_2.a. create ignores its value argument and carries over only the
 * context, the URI and the new continuation.
 */
package app.chat.ui;

import android.content.Context;

import B3.j_2;
import A3.a_2;
import Y3.x_2;
import z3.c_2;
import J3.e_2;
import v3.y_2;
import app.presentation.coroutines.Q1_2;

public final class ContextArgSuspendLambda extends j_2 implements e_2 {
    public final Context $context;
    public final String $imageUri;

    public ContextArgSuspendLambda(Context context, String imageUri, c_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$imageUri = imageUri;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ContextArgSuspendLambda) create((x_2) coroutineScope, (c_2) continuation)).invokeSuspend(y_2.a);
    }

    @Override
    public final c_2 create(Object value, c_2 continuation) {
        return new ContextArgSuspendLambda(this.$context, this.$imageUri, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        // Q1_2.l receives the incoming result before loading; whatever ImageLoader.load returns is
        // the block's result as is.
        Q1_2.l(result);
        return ImageLoader.load(this.$context, this.$imageUri);
    }
}
