/*
 * Injection listener that runs Hilt member injection on its target activity once. Variant 0 treats
 * the target as MainActivity, and any other variant treats it as ComposeSmsActivity. The context
 * argument is ignored.
 */
package app.ui.inject;

import base.LockedSession;
import host.ActivityHolder;
import listeners.InjectionListener;

import com.message.app.presentation.ui.MainActivity;
import com.message.app.presentation.ui.MainActivity_GeneratedInjector;
import com.message.app.presentation.ui.compose.ComposeSmsActivity;
import com.message.app.presentation.ui.compose.ComposeSmsActivity_GeneratedInjector;

import dagger.hilt.internal.UnsafeCasts;

public final class ActivityInjectionCallback implements InjectionListener {
    public final int variant;
    /**
     * Must be a MainActivity for variant 0 and a ComposeSmsActivity otherwise, or the cast in
     * inject fails.
     */
    public final LockedSession target;
    
    public ActivityInjectionCallback(LockedSession target, int variant) {
        this.variant = variant;
        this.target = target;
    }
    
    @Override
    public final void inject(ActivityHolder context) {
        switch (variant) {
            case 0:
                {
                    MainActivity activity = (MainActivity) this.target;
                    // The injected flag is set before injecting, so a second call returns without
                    // injecting again.
                    if (!activity.injected) {
                        activity.injected = true;
                        ((MainActivity_GeneratedInjector) activity.generatedComponent())
                                .injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(activity));
                    }
                    return;
                }
            default:
                {
                    ComposeSmsActivity activity = (ComposeSmsActivity) this.target;
                    // Same once-only guard as the MainActivity branch.
                    if (!activity.injected) {
                        activity.injected = true;
                        ((ComposeSmsActivity_GeneratedInjector) activity.generatedComponent())
                                .injectComposeSmsActivity((ComposeSmsActivity) UnsafeCasts.unsafeCast(activity));
                    }
                    return;
                }
        }
    }
}
