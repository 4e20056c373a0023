/*
 * Holds a mutable pressed flag next to the fixed scales 0.8 and 1.0.
 */
package app.ui.conversation;

public final class PressAnimationConfig {
    public boolean pressed;
    public final float pressedScale = 0.8f;
    public final float normalScale = 1.0f;
}
