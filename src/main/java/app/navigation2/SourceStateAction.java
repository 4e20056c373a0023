/*
 * Acts as the restart callback for OnboardingGate: given a Composer, it calls the gate again with
 * the navigator, modifier, key and callback captured at construction, and with the captured flags
 * after setting their lowest bit and passing them through updateChangedFlags; the second argument
 * is unboxed and otherwise unused.
 */
package app.navigation2;

import androidx.navigation.NavController;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SourceStateAction implements Function2 {
    public final NavController navigator;
    public final Modifier source;
    public final long key;
    public final Function0 onDone;
    public final int flags;

    public SourceStateAction(NavController navController, Modifier modifier, long key, Function0 function0, int flags) {
        this.navigator = navController;
        this.source = modifier;
        this.key = key;
        this.onDone = function0;
        this.flags = flags;
    }

        @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AppNavGraph.OnboardingGate(this.navigator, source, key, onDone, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
