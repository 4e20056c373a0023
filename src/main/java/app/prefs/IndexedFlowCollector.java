/*
 * Wraps an upstream Flow so that collecting it sends the upstream values into a
 * PreferencesSettingsFlow or DefaultPreferencesFlow collector. That collector is built around the
 * downstream collector and the SettingsStore. The integer given at construction decides which
 * collector class is used and which mode number it gets. Each call to collect builds a new
 * wrapping collector and hands it to upstream.collect with the caller's continuation. It then
 * passes the suspension marker back, or reports Unit once upstream finishes.
 */
package app.prefs;

import core.Unit;
import coroutines.Continuation;
import flow.Flow;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;

public final class IndexedFlowCollector implements Flow {
    /**
     * Chooses the branch in collect and is fixed at construction. Values 0 to 28 each have their
     * own case. Any other value, including negatives and 29 or more, falls to the default branch.
     */
    public final int $r8$classId;
    /**
     * Source flow, collected afresh on every call to collect; this class keeps no per-collection
     * state of its own.
     */
    public final Flow upstream;
    /**
     * Store handed unchanged to every wrapping collector this class builds.
     */
    public final SettingsStore this$0;

    /**
     * Takes the id last, after the flow and the store. It is not checked, so an out-of-range id
     * quietly selects the default branch rather than failing.
     */
    public IndexedFlowCollector(Flow flow, SettingsStore settingsStore, int i) {
        this.$r8$classId = i;
        this.upstream = flow;
        this.this$0 = settingsStore;
    }

    // Each variant collects the upstream flow through the collector mode that belongs to it.
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Mode numbers mostly run one ahead of the id, but not everywhere. Id 4 builds mode 5, yet
        // id 10 builds mode 0 and id 21 builds mode 11, so the mode cannot be computed as id plus
        // one and each case must stay as written.
        switch (this.$r8$classId) {
            case 0:
                Object object = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 1), continuation);
                // upstream.collect returns COROUTINE_SUSPENDED when it parks. Passing that marker
                // back lets the caller suspend as well. Any other result means collection has
                // finished, so Unit is returned in place of the upstream value. Every case below
                // follows the same rule.
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            case 1:
                Object object2 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 2), continuation);
                return object2 == CoroutineSingletons.COROUTINE_SUSPENDED ? object2 : Unit.INSTANCE;
            case 2:
                Object object3 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 3), continuation);
                return object3 == CoroutineSingletons.COROUTINE_SUSPENDED ? object3 : Unit.INSTANCE;
            case 3:
                Object object4 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 4), continuation);
                return object4 == CoroutineSingletons.COROUTINE_SUSPENDED ? object4 : Unit.INSTANCE;
            case 4:
                Object object5 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 5), continuation);
                return object5 == CoroutineSingletons.COROUTINE_SUSPENDED ? object5 : Unit.INSTANCE;
            case 5:
                Object object6 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 6), continuation);
                return object6 == CoroutineSingletons.COROUTINE_SUSPENDED ? object6 : Unit.INSTANCE;
            case 6:
                Object object7 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 7), continuation);
                return object7 == CoroutineSingletons.COROUTINE_SUSPENDED ? object7 : Unit.INSTANCE;
            case 7:
                Object object8 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 8), continuation);
                return object8 == CoroutineSingletons.COROUTINE_SUSPENDED ? object8 : Unit.INSTANCE;
            case 8:
                Object object9 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 9), continuation);
                return object9 == CoroutineSingletons.COROUTINE_SUSPENDED ? object9 : Unit.INSTANCE;
            case 9:
                Object object10 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 10), continuation);
                return object10 == CoroutineSingletons.COROUTINE_SUSPENDED ? object10 : Unit.INSTANCE;
            // Id 10 wraps around to mode 0 instead of taking 11.
            case 10:
                Object object11 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 0), continuation);
                return object11 == CoroutineSingletons.COROUTINE_SUSPENDED ? object11 : Unit.INSTANCE;
            // Ids 11 to 20 resume the one-ahead pattern, giving modes 12 to 21; mode 11 is left
            // for id 21.
            case 11:
                Object object12 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 12), continuation);
                return object12 == CoroutineSingletons.COROUTINE_SUSPENDED ? object12 : Unit.INSTANCE;
            case 12:
                Object object13 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 13), continuation);
                return object13 == CoroutineSingletons.COROUTINE_SUSPENDED ? object13 : Unit.INSTANCE;
            case 13:
                Object object14 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 14), continuation);
                return object14 == CoroutineSingletons.COROUTINE_SUSPENDED ? object14 : Unit.INSTANCE;
            case 14:
                Object object15 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 15), continuation);
                return object15 == CoroutineSingletons.COROUTINE_SUSPENDED ? object15 : Unit.INSTANCE;
            case 15:
                Object object16 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 16), continuation);
                return object16 == CoroutineSingletons.COROUTINE_SUSPENDED ? object16 : Unit.INSTANCE;
            case 16:
                Object object17 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 17), continuation);
                return object17 == CoroutineSingletons.COROUTINE_SUSPENDED ? object17 : Unit.INSTANCE;
            case 17:
                Object object18 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 18), continuation);
                return object18 == CoroutineSingletons.COROUTINE_SUSPENDED ? object18 : Unit.INSTANCE;
            case 18:
                Object object19 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 19), continuation);
                return object19 == CoroutineSingletons.COROUTINE_SUSPENDED ? object19 : Unit.INSTANCE;
            case 19:
                Object object20 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 20), continuation);
                return object20 == CoroutineSingletons.COROUTINE_SUSPENDED ? object20 : Unit.INSTANCE;
            case 20:
                Object object21 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 21), continuation);
                return object21 == CoroutineSingletons.COROUTINE_SUSPENDED ? object21 : Unit.INSTANCE;
            // Id 21 takes mode 11, the one passed over above, instead of 22.
            case 21:
                Object object22 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 11), continuation);
                return object22 == CoroutineSingletons.COROUTINE_SUSPENDED ? object22 : Unit.INSTANCE;
            // Ids 22 to 28 map to modes 23 to 29.
            case 22:
                Object object23 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 23), continuation);
                return object23 == CoroutineSingletons.COROUTINE_SUSPENDED ? object23 : Unit.INSTANCE;
            case 23:
                Object object24 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 24), continuation);
                return object24 == CoroutineSingletons.COROUTINE_SUSPENDED ? object24 : Unit.INSTANCE;
            case 24:
                Object object25 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 25), continuation);
                return object25 == CoroutineSingletons.COROUTINE_SUSPENDED ? object25 : Unit.INSTANCE;
            case 25:
                Object object26 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 26), continuation);
                return object26 == CoroutineSingletons.COROUTINE_SUSPENDED ? object26 : Unit.INSTANCE;
            case 26:
                Object object27 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 27), continuation);
                return object27 == CoroutineSingletons.COROUTINE_SUSPENDED ? object27 : Unit.INSTANCE;
            case 27:
                Object object28 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 28), continuation);
                return object28 == CoroutineSingletons.COROUTINE_SUSPENDED ? object28 : Unit.INSTANCE;
            case 28:
                Object object29 = this.upstream.collect(new PreferencesSettingsFlow(collector, this.this$0, 29), continuation);
                return object29 == CoroutineSingletons.COROUTINE_SUSPENDED ? object29 : Unit.INSTANCE;
            // Any id outside 0 to 28 uses DefaultPreferencesFlow, a different collector class. Its
            // mode 0 is therefore separate from the PreferencesSettingsFlow mode 0 that id 10
            // builds.
            default:
                Object object30 = this.upstream.collect(new DefaultPreferencesFlow(collector, this.this$0, 0), continuation);
                return object30 == CoroutineSingletons.COROUTINE_SUSPENDED ? object30 : Unit.INSTANCE;
        }
    }
}
