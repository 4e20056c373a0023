/*
 * Handles a tap position by switching between scale 1 and scale 2.5. It builds a
 * VisibilityAnimationCoroutine with the chosen scale, an offset and both u.d_2 values, then hands
 * it to Y3.z_2.u together with the captured scope.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScheduleLauncher implements Function1 {
    public final u.d_2 enterAnimation;
    public final u.d_2 exitAnimation;
    public final boolean isFull;
    public final f0.a0_2 offsetState;
    public final d4.c_2 scope;

    public ScheduleLauncher(u.d_2 enterAnimation, d4.c_2 scope, f0.a0_2 offsetState, boolean isFull, u.d_2 exitAnimation) {
        this.enterAnimation = enterAnimation;
        this.scope = scope;
        this.offsetState = offsetState;
        this.isFull = isFull;
        this.exitAnimation = exitAnimation;
    }

    @Override
    public Object invoke(Object obj) {
        long tap = ((x0.c_2) obj).a;
        // A current value of 1 or less means zoom in to 2.5. Any value above 1, such as 1.2, goes
        // back to 1 with an offset of 0.
        boolean zoomIn = ((Number) enterAnimation.d()).floatValue() <= 1.0f;
        float targetScale = zoomIn ? 2.5f : 1.0f;
        long targetOffset = 0;
        if (zoomIn) {
            // When zooming in, the tap is taken relative to a point built from halves of two
            // offsetState values. It is then multiplied by targetScale − 1, which is 1.5 for 2.5,
            // and limited by FullscreenViewerKt.clampOffset at the new scale.
            long mid = y3.a_2.a(x0.c_2.f(FullscreenViewerKt.getOffset(offsetState)) / 2.0f, x0.c_2.g(((x0.c_2) offsetState.getValue()).a) / 2.0f);
            long tapRelative = x0.c_2.i(mid, tap);
            long scaled = x0.c_2.k(tapRelative, targetScale - 1.0f);
            targetOffset = FullscreenViewerKt.clampOffset(offsetState, scaled, targetScale);
        }
        VisibilityAnimationCoroutine animation = new VisibilityAnimationCoroutine(isFull, enterAnimation, targetScale, exitAnimation, targetOffset, null);
        Y3.z_2.u(scope, null, null, animation, 3);
        return Unit.INSTANCE;
    }
}
