/*
 * Resolves a k0_2 for composable code by reading LifecycleOwnerLocal and, only when that yields
 * null, reading a View from another composition local and passing it to X_2.g.
 */
package app.lifecycle2;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.X_2;
import androidx.lifecycle.k0_2;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionLocal;
import runtime.EqualityPolicy;

/** Resolves the owner from the composition local, falling back to the current view. */
public abstract class LifecycleOwnerResolver {

    public static final CompositionLocal LifecycleOwnerLocal = new CompositionLocal(ScreenHelpers.INSTANCE, EqualityPolicy.INSTANCE);

    public static k0_2 resolveLifecycleOwner(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-584162872);
        k0_2 owner = (k0_2) composerImpl.consume(LifecycleOwnerLocal);
        // The fallback sits in its own nested replace group, which exists only on the null path;
        // each startReplaceGroup is closed by an endGroup before the owner is returned.
        if (owner == null) {
            composerImpl.startReplaceGroup(1382572291);
            View view = (View) composerImpl.consume(AndroidCompositionLocals_androidKt.f);
            owner = X_2.g(view);
            composerImpl.endGroup(false);
        }
        composerImpl.endGroup(false);
        return owner;
    }
}
