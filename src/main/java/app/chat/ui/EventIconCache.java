/*
 * Holds one shared n0.a_2 wrapper around EventIcon.INSTANCE, built at class load.
 */
package app.chat.ui;

public abstract class EventIconCache {
    public static final n0.a_2 eventIcon = new n0.a_2(-1001998990, EventIcon.INSTANCE, false);
}
