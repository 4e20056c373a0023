/*
 * Immutable holder pairing an event with an enabled flag and an onPick callback; equality stays by
 * identity.
 */
package app.chat.ui;

import N.g_2;

import J3.a_2;

public final class PickerState {

    public final g_2 event;

    public final boolean enabled;

    public final a_2 onPick;

    public PickerState(g_2 event, boolean enabled, a_2 onPick) {
        this.event = event;
        this.enabled = enabled;
        this.onPick = onPick;
    }
}
