/*
 * Scales content while its interaction source reports a press: the target is pressScale when
 * pressed and 1.0 otherwise, animated by a spec built with the reduced-motion flag, and applied to
 * the incoming modifier through a graphics layer block.
 */
package app.gif

import app.ui.ScaleLayerBlock
import f0.R0_2
import u.j0_2

class PressScaleModifier(
    val interactionSource: B.l_2,
    val pressScale: Float
) : J3.f_2 {
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any
    ): Any {
        val modifier = p1 as r0.q_2
        val composer = p2 as f0.m_2
        val composerImpl = composer as f0.q_2
        composerImpl.U(927951364)
        val isReducedMotion = AnimationUtils.isReducedMotion(composerImpl)
        val isPressed = t1.d_2.k(interactionSource, composerImpl, 0).value as Boolean
        val scale: R0_2 = u.h_2.b(
            if (isPressed) pressScale else 1.0f,
            x4.d_2.q0(j0_2(0.5f, 10000.0f, null), isReducedMotion),
            "pressScale",
            composerImpl,
            3072,
            20
        )
        composerImpl.U(-301191252)
        val scaleChanged = composerImpl.f(scale)
        var layerBlock = composerImpl.K()
        // The layer block is rebuilt and remembered only when the scale state changes or the slot
        // still holds f0.l_2.a; otherwise the stored block is reused across recompositions.
        if (scaleChanged || layerBlock === f0.l_2.a) {
            layerBlock = ScaleLayerBlock(scale, 2)
            composerImpl.e0(layerBlock)
        }
        val block = layerBlock as J3.c_2
        composerImpl.p(false)
        val scaled: r0.q_2 = androidx.compose.ui.graphics.a_2.a(modifier, block)
        composerImpl.p(false)
        return scaled
    }
}
