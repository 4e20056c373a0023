/*
 * Sums, inside a coroutine, the byte lengths of the files whose URI strings are read from a
 * captured holder, opening each one through the context's content resolver in read mode. The list
 * is read once at the start, so later changes to the holder do not affect a run in progress. Any
 * Exception thrown while parsing, opening or measuring ends the run with null rather than a
 * partial total.
 */
package app.chat.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CacheSizeCalculator extends SuspendLambda implements Function2 {
    public final Context $context;
    public final f0.a0_2 $fileUriStrings;

    public CacheSizeCalculator(f0.a0_2 mutableState2, Context context, Continuation continuation) {
        super(2, continuation);
        this.$fileUriStrings = mutableState2;
        this.$context = context;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheSizeCalculator(this.$fileUriStrings, this.$context, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((CacheSizeCalculator) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Total size of the referenced files in KiB, or null if any of them cannot be read
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.presentation.coroutines.Q1_2.l(obj);
        try {
            List list = (List) this.$fileUriStrings.getValue();
            Context context = this.$context;
            Iterator iterator = list.iterator();
            // An empty list leaves the total at 0, so the result is 0 rather than null.
            long totalBytes = 0L;
            while (iterator.hasNext()) {
                String uriString = (String) iterator.next();
                AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(Uri.parse(uriString), "r");
                long length;
                // A provider that returns no descriptor counts as zero bytes instead of failing
                // the whole sum.
                if (descriptor == null) {
                    length = 0L;
                } else {
                    try {
                        length = descriptor.getLength();
                    } catch (Throwable th) {
                        L3.a_2.q(descriptor, th);
                        throw th;
                    }
                    L3.a_2.q(descriptor, null);
                }
                totalBytes += length;
            }
            // Integer division truncates: 1536 + 1000 bytes give 2536 / 1024 = 2, and any total
            // under 1024 bytes reports 0.
            return Long.valueOf(totalBytes / 1024);
        } catch (Exception e) {
            return null;
        }
    }
}
