/*
 * Holds one shared Gradient, built once at class load from the EntityCheckContinuation and
 * SlotMarker singletons.
 */
package compose;

import runtime.Gradient;
import runtime.SlotMarker;

public abstract class DefaultSpecs {
    public static final Gradient defaultSpec;

    static {
        EntityCheckContinuation factory = EntityCheckContinuation.INSTANCE;
        SlotMarker marker = SlotMarker.INSTANCE;
        defaultSpec = new Gradient(factory, marker);
    }
}
