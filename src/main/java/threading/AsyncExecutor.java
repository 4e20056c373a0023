/*
 * Holds a fixed pool of four threads from NamedThreadFactory, a lock object and a volatile main
 * handler, and offers a helper that makes asynchronous Handlers. On API 28 and later the helper
 * uses a direct factory; on older releases it uses reflection.
 */
package threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import t1.d_2;

public final class AsyncExecutor extends d_2 {

    /**
     * At most four tasks run at once, and further tasks queue until a thread frees up.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory());
    public final Object lock = new Object();
    /**
     * Volatile, so a handler stored by one thread is visible to other threads without holding
     * lock.
     */
    public volatile Handler mainHandler;

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return C2.a_2.createAsync(looper);
        }
        // Older releases only offer the async Handler constructor as a hidden API;
        // fall back to a plain Handler when it cannot be reached.
        try {
            Class[] clsArr = {Looper.class, Handler.Callback.class, Boolean.TYPE};
            // The arguments are the looper, no callback, and true to make the handler
            // asynchronous. Each reflection failure lands in one of the catches below.
            return (Handler) Handler.class.getDeclaredConstructor(clsArr).newInstance(new Object[]{looper, null, Boolean.TRUE});
        } catch (IllegalAccessException e) {
            return new Handler(looper);
        } catch (InstantiationException e) {
            return new Handler(looper);
        } catch (NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

}
