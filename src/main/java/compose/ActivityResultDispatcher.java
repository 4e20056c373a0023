/*
 * Passes each launch request to the launcher held by its host AllowlistCheckContinuation, and
 * fails at once if that launcher is not yet set.
 */
package compose;

import app.data.mapping.ComposableFunctionsB;

import result.ActivityLauncher;

import base.Unit;

public final class ActivityResultDispatcher extends ComposableFunctionsB {
    public final AllowlistCheckContinuation host;

    public ActivityResultDispatcher(AllowlistCheckContinuation host) {
        super();
        this.host = host;
    }

    public final void launch(Object input) {
        ActivityLauncher launcher = this.host.launcher;
        // unit stays null only when the host has no launcher, so a launch made before the launcher
        // is assigned throws IllegalStateException rather than being dropped.
        Unit unit = null;
        if (launcher != null) {
            launcher.launch(input);
            unit = Unit.INSTANCE;
        }

        if (unit != null) {
        } else {
            throw new IllegalStateException("Launcher has not been initialized");
        }
    }
}
