/*
 * A singleton coroutine context element of ElevationElement type. get, minusKey and plus delegate
 * to ContextElements with this element.
 */
package app.scroll;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.CoroutineContext;
import functions.TwoArgFunction;
import motion.ElevationElement;
import support.ContextElements;

/** Context element whose elevation is always zero. */
public final class DefaultScrollElement implements ElevationElement {
    public static final DefaultScrollElement INSTANCE = new DefaultScrollElement();

    @Override
    public final Object fold(Object initial, TwoArgFunction operation) {
        // fold applies operation once to the initial value and this element, as a context holding
        // only this element would.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return ContextElements.get(this, key);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return ContextElements.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return ContextElements.plus(this, context);
    }

    @Override public float elevation() { return 0f; }
}
