/*
 * Coroutine body that loads one GIF page from the proxy at BuildConfig.GIF_PROXY_URL and turns the
 * reply into either a GifLoadSuccess or a GifLoadError holding a string resource. The HTTP call
 * goes through GifSupport.fetchResponse, which yields a status and body pair, and parsing goes
 * through GifSupport.parseResults. Every failure, thrown or by status, ends as a GifLoadError
 * rather than an exception.
 */
package app.gif;

import com.message.app.R;
import android.util.Log;

import java.net.URLEncoder;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Fetches one page of 20 GIFs at the given offset. A null or blank query requests
 * trending instead of search.
 */
public final class GifSearchFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String query;

    public GifSearchFetcher(String query, int offset, Continuation continuation) {
        super(2, continuation);
        this.query = query;
        this.offset = offset;
    }

    public final int offset;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new GifSearchFetcher(this.query, this.offset, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GifSearchFetcher create = (GifSearchFetcher) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return create.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        String query = this.query;
        // A whitespace-only query such as "   " counts as no query and takes the trending path.
        boolean noQuery = query == null || StringsKt.isBlank(query);
        int offset = this.offset;
        try {
            // For query "cats dogs" at offset 40 the URL ends
            // "/gifs/search?q=cats+dogs&limit=20&offset=40", since URLEncoder turns the space into
            // a plus.
            String url = noQuery ? com.message.app.BuildConfig.GIF_PROXY_URL + "/gifs/trending?limit=20&offset=" + offset : com.message.app.BuildConfig.GIF_PROXY_URL + "/gifs/search?q=" + URLEncoder.encode(query, "UTF-8") + "&limit=20&offset=" + offset;
            Pair response = GifSupport.INSTANCE.fetchResponse(url);
            int status = ((Number) response.getFirst()).intValue();
            String body = (String) response.getSecond();
            // A 503 maps to the service-unavailable message; any other non-200 status is logged
            // with at most 200 body characters and maps to the generic load error.
            if (status != 200) {
                if (status != 503) {
                    Log.e("GifPicker", "GIF proxy returned " + status + ": " + StringsKt.take(body, 200));
                    return new GifLoadError(R.string.gif_load_error);
                }
                return new GifLoadError(R.string.gif_service_unavailable);
            }
            return new GifLoadSuccess(GifSupport.INSTANCE.parseResults(body));
        } catch (Exception e) {
            Log.e("GifPicker", "GIF load failed", e);
            return new GifLoadError(R.string.gif_load_error);
        }
    }
}
