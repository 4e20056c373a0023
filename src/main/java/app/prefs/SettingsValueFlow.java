/*
 * Adapts an upstream Flow for one settings value: collect wraps the downstream collector in a
 * mapping collector chosen by variant and collects upstream into that wrapper. Variant 2 builds a
 * PreferencesSettingsFlow, and every other variant, including the default, builds an
 * ObjectPrefFlow; each wrapper gets the same collector and store. The result of upstream.collect
 * is passed back only when it is the suspended marker, and otherwise Unit is returned.
 */
package app.prefs;

import coroutines.Continuation;
import flow.Flow;
import flow.FlowCollector;
import intrinsics.SuspendState;
import units.Unit;

/** Forwards an upstream flow through a collector chosen by the variant. */
public final class SettingsValueFlow implements Flow {
    /**
     * Picks the wrapper and its mode number, which does not always equal the variant: variant 0
     * passes 1 and variant 7 passes 3.
     */
    public final int variant;
    public final Flow upstream;
    /**
     * Handed unchanged to every wrapper that collect builds.
     */
    public final SettingsStore store;

    public SettingsValueFlow(Flow upstream, SettingsStore store, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        this.store = store;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A new wrapper is built on every collect call, so collecting twice gives two independent
        // wrappers over the same upstream.
        switch (variant) {
            case 0: {
                ObjectPrefFlow mapped = new ObjectPrefFlow(collector, store, 1);
                Object result = upstream.collect(mapped, continuation);
                // When upstream.collect returns the suspended marker the caller suspends as well;
                // any other result is replaced by Unit.
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                ObjectPrefFlow mapped = new ObjectPrefFlow(collector, store, 2);
                Object result = upstream.collect(mapped, continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                // Variant 2 is the one case that uses PreferencesSettingsFlow, and it passes 22 as
                // its mode.
                PreferencesSettingsFlow mapped = new PreferencesSettingsFlow(collector, store, 22);
                Object result = upstream.collect(mapped, continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                ObjectPrefFlow mapped = new ObjectPrefFlow(collector, store, 4);
                Object result = upstream.collect(mapped, continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 4: {
                ObjectPrefFlow mapped = new ObjectPrefFlow(collector, store, 5);
                Object result = upstream.collect(mapped, continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 5: {
                ObjectPrefFlow mapped = new ObjectPrefFlow(collector, store, 6);
                Object result = upstream.collect(mapped, continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 6: {
                ObjectPrefFlow mapped = new ObjectPrefFlow(collector, store, 7);
                Object result = upstream.collect(mapped, continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 7: {
                // Variants 3 to 6 pass a mode one above the variant, giving 4 to 7, and variant 7
                // passes 3 instead.
                ObjectPrefFlow mapped = new ObjectPrefFlow(collector, store, 3);
                Object result = upstream.collect(mapped, continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 8: {
                // For variants 8 to 11 the mode equals the variant.
                ObjectPrefFlow mapped = new ObjectPrefFlow(collector, store, 8);
                Object result = upstream.collect(mapped, continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 9: {
                ObjectPrefFlow mapped = new ObjectPrefFlow(collector, store, 9);
                Object result = upstream.collect(mapped, continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 10: {
                ObjectPrefFlow mapped = new ObjectPrefFlow(collector, store, 10);
                Object result = upstream.collect(mapped, continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 11: {
                ObjectPrefFlow mapped = new ObjectPrefFlow(collector, store, 11);
                Object result = upstream.collect(mapped, continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Any other variant, whether negative or 12 and above, uses mode 12; for example,
            // variant 40 collects through an ObjectPrefFlow with 12.
            default: {
                ObjectPrefFlow mapped = new ObjectPrefFlow(collector, store, 12);
                Object result = upstream.collect(mapped, continuation);
                return result != SuspendState.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
