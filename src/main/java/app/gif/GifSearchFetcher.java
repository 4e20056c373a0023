package app.gif;

import android.util.Log;

import java.net.URLEncoder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.presentation.coroutines.Q1_2;

/**
 * Fetches one page of 20 GIFs at the given offset. A null query, or one z0 accepts, requests
 * trending instead of search.
 */
public final class GifSearchFetcher extends SuspendLambda implements Function2 {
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
        Q1_2.l(obj);
        String query = this.query;
        boolean noQuery = query == null || S3.s_2.z0(query);
        int offset = this.offset;
        try {
            // Only the query needs URL encoding, because offset is an int.
            String url = noQuery ? com.message.app.BuildConfig.GIF_PROXY_URL + "/gifs/trending?limit=20&offset=" + offset : com.message.app.BuildConfig.GIF_PROXY_URL + "/gifs/search?q=" + URLEncoder.encode(query, "UTF-8") + "&limit=20&offset=" + offset;
            v3.i_2 response = GifSupport.fetchResponse(url);
            int status = ((Number) response.d).intValue();
            String body = (String) response.e;
            // 503 gets its own message. Every other non-200 status is logged and maps to the
            // generic error.
            if (status != 200) {
                if (status != 503) {
                    Log.e("GifPicker", "GIF proxy returned " + status + ": " + S3.s_2.O0(200, body));
                    return new GifLoadError(2131820949);
                }
                return new GifLoadError(2131820951);
            }
            return new GifLoadSuccess(GifSupport.parseResults(body));
        } catch (Exception e) {
            Log.e("GifPicker", "GIF load failed", e);
            return new GifLoadError(2131820949);
        }
    }
}
