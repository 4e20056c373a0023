/*
 * A LifecycleCallback whose onEvent ignores every event.
 */
package app.chat.ui;

import app.lifecycle.LifecycleCallback;

public final class NoOpCallback implements LifecycleCallback {
    @Override
    public final void onEvent() {
    }
}
