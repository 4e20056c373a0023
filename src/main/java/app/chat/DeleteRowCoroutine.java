/*
 * Removes one message row from a content provider as a suspend lambda. It gets the ContentResolver
 * from the sender's application context and deletes the rows at the captured uri whose _id equals
 * the message id. It returns how many rows went.
 */
package app.chat;

import android.content.ContentResolver;
import android.net.Uri;

import app.messages.Message;
import app.presentation.coroutines.MiscUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteRowCoroutine extends SuspendLambda implements Function2 {
    public final Uri uri;
    public final Message msg;
    public final MessageSender sender;

    public DeleteRowCoroutine(MessageSender messageSender, Uri uri, Message message, Continuation continuation) {
        super(2, continuation);
        this.sender = messageSender;
        this.uri = uri;
        this.msg = message;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Uri uri = this.uri;
        Message message = this.msg;
        return new DeleteRowCoroutine(this.sender, uri, message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteRowCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(obj);
        ContentResolver contentResolver = this.sender.appContext.getContentResolver();
        // The id goes in as a selection argument bound to the ? in the where clause, rather than
        // being joined into the clause text.
        String[] selectionArgs = {String.valueOf(this.msg.id)};
        // ContentResolver.delete returns the number of rows removed. For example, message id 42
        // gives 1 if that row exists and 0 if it was already gone.
        return Integer.valueOf(contentResolver.delete(this.uri, "_id = ?", selectionArgs));
    }
}
