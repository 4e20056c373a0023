package app.chat;

import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.mms.MmsPartReader;
import app.presentation.coroutines.MiscUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import streams.Closeables;

public final class ReadPartCoroutine extends SuspendLambda implements Function2 {
    public final long partId;
    public final MessageSender sender;

    public ReadPartCoroutine(MessageSender messageSender, long partId, Continuation continuation) {
        super(2, continuation);
        this.sender = messageSender;
        this.partId = partId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadPartCoroutine(this.sender, this.partId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadPartCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(obj);
        MmsPartReader mmsPartReader = this.sender.mmsProvider;
        long id = this.partId;
        Uri uri = Uri.parse("content://mms/part/" + id);
        try {
            InputStream stream = mmsPartReader.context.getContentResolver().openInputStream(uri);
            // openInputStream can return null, and that case returns null without logging
            // anything.
            if (stream == null) {
                return null;
            }
            byte[] bytes;
            try {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // total counts every byte read, including a chunk that is then dropped for
                // crossing the limit.
                long total = 0L;
                while (true) {
                    int read = stream.read(buffer);
                    if (read != -1) {
                        total += (long) read;
                        // A chunk that pushes total past the limit is not written at all. For
                        // example, with 10485660 bytes kept, an 8192-byte read makes total
                        // 10493852, so the result holds 10485660 bytes.
                        if (total <= 10485760L) {
                            output.write(buffer, 0, read);
                            continue;
                        }
                        // Stops reading once the part grows past 10 MB and keeps what was read so far.
                        Log.w("MmsProvider", "MMS part " + id + " exceeds 10MB limit, truncating");
                    }
                    bytes = output.toByteArray();
                    break;
                }
            } catch (Throwable e) {
                Closeables.closeFinally(stream, e);
                throw e;
            }
            // On the normal path the stream is closed with no pending error before the bytes are
            // returned.
            Closeables.closeFinally(stream, null);
            return bytes;
        } catch (Exception e) {
            // Failures are logged with the part id and turned into a null result, so callers can't
            // tell a read error from a missing stream.
            Log.e("MmsProvider", "Failed to read MMS part " + id, e);
            return null;
        }
    }
}
