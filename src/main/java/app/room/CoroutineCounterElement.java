/*
 * Coroutine context element that carries a continuation interceptor and an atomic counter starting
 * at zero. get, minusKey and plus delegate to ElementDefaults, while getKey reports the shared
 * static KEY.
 */
package app.room;

import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import coroutines.CoroutineContextElement;
import coroutines.CoroutineContextKey;
import functions.Function2;
import java.util.concurrent.atomic.AtomicInteger;
import keys.CounterKey;
import util.ElementDefaults;

public final class CoroutineCounterElement implements CoroutineContextElement {
    /**
     * One static key serves every instance, so all instances count as the same element kind when
     * looked up by key.
     */
    public static final CounterKey KEY = new CounterKey();
    public final ContinuationInterceptor delegate;
    public final AtomicInteger counter;
    
    public CoroutineCounterElement(ContinuationInterceptor delegate) {
        this.delegate = delegate;
        this.counter = new AtomicInteger(0);
    }
    
    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Folding a single element applies operation once, with this element as the second
        // argument.
        return operation.invoke(initial, this);
    }
    
    @Override
    public final CoroutineContextElement get(CoroutineContextKey key) {
        return ElementDefaults.get(this, key);
    }
    
    @Override
    public final CoroutineContextKey getKey() {
        return KEY;
    }
    
    @Override
    public final CoroutineContext minusKey(CoroutineContextKey key) {
        return ElementDefaults.minusKey(this, key);
    }
    
    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return ElementDefaults.plus(this, context);
    }
}
