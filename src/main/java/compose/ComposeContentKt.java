/*
 * Installs a composable as an activity's content. setContent reuses a CompositionView that is
 * already the first child of the content container. Otherwise it creates a new one, attaches
 * owners to the window's decor view, and sets the new view as the content view with the shared
 * wrapParams.
 */
package compose;

import core.LockedSession;
import core.StringResources;

import ui.CompositionView;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.X_2;

import collections2.ComposableLambda;

public abstract class ComposeContentKt {
    public static final ViewGroup.LayoutParams wrapParams = new ViewGroup.LayoutParams(-2, -2);

    public static void setContent(final LockedSession activity, final ComposableLambda content) {
        View childAt = ((ViewGroup)activity.getWindow().getDecorView().findViewById(16908290)).getChildAt(0);
        // Any other kind of view in that slot counts as absent, so a new CompositionView is built
        // and passed to setContentView.
        CompositionView existing = (CompositionView)(childAt instanceof CompositionView ? childAt : null);
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(content);
        } else {
            CompositionView view = new CompositionView(activity);
            view.setParentCompositionContext(null);
            view.setContent(content);
            View decorView = activity.getWindow().getDecorView();
            // Each owner is set only when the decor view lacks one, so owners the window already
            // has are kept and not overwritten by this activity.
            if (X_2.f(decorView) == null) {
                X_2.k(decorView, activity);
            }

            // Register the activity as a view-tree owner through its tag id
            if (X_2.g(decorView) == null) {
                decorView.setTag(2131361984, activity);
            }

            if (StringResources.getViewModelStoreOwner(decorView) == null) {
                StringResources.setViewModelStoreOwner(decorView, activity);
            }

            activity.setContentView((View)view, wrapParams);
        }

    }
}
