/*
 * Wraps a DelegateFuture that is built with a reference back to this wrapper, and keeps only a
 * weak reference to the ThemeChangeHandler that owns it. Waiting, listener registration, done
 * checks and toString go through the delegate. A successful cancel also clears the handler's
 * callback and target and sets the handler's own future to null.
 */
package app.future;

import concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FutureWrapper implements ListenableFuture {
    /**
     * Field initializers run before the constructor body, so the delegate already exists when
     * ownerRef is assigned.
     */
    public final DelegateFuture delegate = new DelegateFuture(this);
    /**
     * Weak, so this future does not keep the handler reachable; get() returns null once the
     * handler has been collected, and cancel checks for that.
     */
    public final WeakReference ownerRef;

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override // java.util.concurrent.Future
    public final Object get(long j, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.delegate.get(j, unit);
    }

    public FutureWrapper(ThemeChangeHandler context) {
        this.ownerRef = new WeakReference<>(context);
    }

    @Override // concurrent.ListenableFuture
    public final void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean z) {
        ThemeChangeHandler context = (ThemeChangeHandler) this.ownerRef.get();
        // The delegate is cancelled first, and the handler is cleared only when this call changed
        // the state, so a repeat cancel leaves the handler untouched.
        boolean cancelled = this.delegate.cancel(z);
        if (cancelled && context != null) {
            context.callback = null;
            context.target = null;
            context.future.set(null);
        }
        return cancelled;
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        // Cancellation is read from the type of the delegate's stored value and not from a call on
        // the delegate.
        return this.delegate.value instanceof AllowlistCheckContinuation;
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.delegate.toString();
    }
}
