/*
 * Reads the playback duration of an audio item, given as a URI string, and yields it as a Long in
 * milliseconds, or 0 when it can't be read. create copies the captured context and URI into a
 * fresh instance bound to a new continuation, and invoke runs that instance's invokeSuspend.
 * invokeSuspend does all the blocking work in one step with no suspension point. The
 * MediaMetadataRetriever is released on every exit path, and any exception thrown by release is
 * swallowed.
 */
package app.chat.ui;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import app.presentation.coroutines.MiscUtils;
import app.regex.StringMatches;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AudioDurationLoader extends SuspendLambda implements Function2 {
    public final Context $context;
    public final String $uriString;

    public AudioDurationLoader(Context context, String str, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uriString = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioDurationLoader(this.$context, this.$uriString, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioDurationLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Long longOrNull;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(obj);

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            try {
                mediaMetadataRetriever.setDataSource(this.$context, Uri.parse(this.$uriString));
                // 9 is METADATA_KEY_DURATION, in milliseconds
                String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
                // A null value, or a string that toLongOrNull can't parse, falls through to the 0
                // result below; e.g. "183500" becomes 183500.
                if (extractMetadata != null && (longOrNull = StringMatches.toLongOrNull(extractMetadata)) != null) {
                    long longValue = longOrNull.longValue();
                    // Released here because this path returns early and never reaches the release
                    // after the inner try.
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception unused) {
                    }
                    return new Long(longValue);
                }
            } catch (Exception unused2) {
            }
            // Reached when the metadata is missing or unparsable, or when setDataSource or
            // extractMetadata threw; 0 is returned in all of these cases.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception unused3) {
            }
            return new Long(0L);
        } catch (Throwable th) {
            // Throwables that the Exception catch doesn't take, such as Error subclasses, still
            // release the retriever before they propagate.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception unused4) {
            }
            throw th;
        }
    }
}
