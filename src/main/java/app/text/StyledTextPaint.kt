package app.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import app.graphics.Brush
import app.graphics.ColorKt
import app.graphics.DrawStyle
import app.graphics.GraphicsPaint
import app.graphics.Shadow
import app.graphics.ShaderBrush
import app.graphics.SolidBrush
import app.text.paint.PaintWrapper
import app.text.style.TextDecoration
import app.worker.TextReader
import compose.ComposeUtils

/**
 * A [TextPaint] that remembers the last-applied blend mode, brush, draw style, shadow and
 * text decoration, so that unchanged values are not applied to the paint again.
 */
class StyledTextPaint(flags: Int) : TextPaint(flags) {
    // Lazily created wrapper around this paint.
    @JvmField
    var wrapper: PaintWrapper? = null

    /**
     * Creates the wrapper on first use and caches it, so every later call returns the same
     * instance.
     */
    fun getWrapper(): GraphicsPaint {
        return wrapper
            ?: PaintWrapper(this).also { wrapper = it }
    }

    fun setBlendMode(blendMode: Int) {
        // Compares against the last value recorded here, not the paint's current mode, so a change
        // made elsewhere is not seen.
        if (ColorKt.isSameBlendMode(blendMode, this.blendMode)) {
            return
        }

        val wrapper = getWrapper() as PaintWrapper
        wrapper.setBlendMode(blendMode)

        // Recorded only after the wrapper has applied it, so the next call can skip an identical
        // mode.
        this.blendMode = blendMode
    }

    /**
     * Applies [Brush] with the given [size] and [alpha].
     *
     * - **null → clear.**  Removes any previous shader.
     * - **SolidBrush → color.**  Applies the brush color with [alpha] through [applyColor].
     * - **ShaderBrush → shader.**  A new shader state is created only when the brush or the
     *   requested [size] changes and the size is specified; the shader is then set on the paint
     *   together with [alpha].
     */
    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        when (brush) {
            null -> {
                // Clear shader and reset brush tracking.
                shaderState = null
                // Clearing the tracked brush and size means the next ShaderBrush never matches and
                // always builds a new shader state.
                this.brush = null
                shaderSize = null
                shader = null
            }

            is SolidBrush -> {
                // Solid brush == Color.  Apply alpha.
                applyColor(TextReader.modulateAlpha(brush.value, alpha))
            }

            is ShaderBrush -> {
                // Rebuild the shader state when the brush or the size changed.
                val reuse =
                    this.brush == brush && shaderSize?.packedValue == size
                // 9205357640488583168L is the unspecified size.
                if (!reuse && size != 9205357640488583168L) {
                    this.brush = brush
                    this.shaderSize = Size(size)
                    // The lambda captures this call's brush and size, so the state is tied to the
                    // pair recorded above.
                    this.shaderState = ComposeUtils.derivedStateOf {
                        brush.createShader(size)
                    }
                }

                // Read the shader (creates it if needed) and set it on the Paint.
                val shaderValue = shaderState?.value
                (getWrapper() as PaintWrapper).setShader(shaderValue)
                applyAlpha(this, alpha)
            }
        }
    }

    /**
     * Sets the paint color unless [color] is unspecified.
     * Clears [shader] since a plain color and a shader are mutually exclusive.
     */
    fun applyColor(color: Long) {
        // 16L is the unspecified color: nothing to apply.
        if (color == 16L) return

        // Resetting brush and size here makes a later ShaderBrush build a new shader even if it
        // equals the one used before the color.
        setColor(ColorKt.toArgb(color))
        shaderState = null
        shader = null
        brush = null
        shaderSize = null
    }

    /**
     * Applies [DrawStyle] to the paint, switching to [Paint.Style.FILL] for [DrawStyle.Fill].
     * For [DrawStyle.Stroke] applies stroke style, width, miter limit, join and cap, and
     * clears the path effect.
     */
    fun applyDrawStyle(drawStyle: DrawStyle?) {
        // Null means no change: the previous style stays, and it is not reset to fill.
        if (drawStyle == null) {
            return
        }
        if (this.drawStyle == drawStyle) {
            return
        }

        // Recorded before the style is applied; an equal style passed later returns early.
        this.drawStyle = drawStyle

        when (drawStyle) {
            DrawStyle.Fill -> style = Paint.Style.FILL
            is DrawStyle.Stroke -> {
                val wrapper = getWrapper() as PaintWrapper
                // Stroke style
                wrapper.setStyle(1)
                val strokeWidth = drawStyle.width
                wrapper.setStrokeWidth(strokeWidth)
                (wrapper.internalPaint as Paint).strokeMiter = drawStyle.miter
                wrapper.setStrokeJoin(drawStyle.join)
                wrapper.setStrokeCap(drawStyle.cap)
                (wrapper.internalPaint as Paint).pathEffect = null
            }
        }
    }

    /**
     * Applies [Shadow] as Paint properties via [setShadowLayer] when it changes.
     *
     * A blur radius of zero is replaced by [java.lang.Float.MIN_VALUE].
     * [Shadow.None] calls [clearShadowLayer] to remove any existing shadow.
     */
    fun applyShadow(shadow: Shadow?) {
        // Null leaves any existing shadow layer in place.
        if (shadow == null) {
            return
        }

        if (this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                // Paint.setShadowLayer removes the shadow when the radius is 0, so the smallest
                // positive float keeps a sharp, unblurred shadow.
                val radius = shadow.blurRadius.let { if (0f == it) Float.MIN_VALUE else it }
                setShadowLayer(
                    radius,
                    shadow.offset.x,
                    shadow.offset.y,
                    ColorKt.toArgb(shadow.color)
                )
            }
        }
    }

    /**
     * Compares [textDecoration] against the previous value and applies
     * [isUnderlineText]/[isStrikeThruText].
     */
    fun applyTextDecoration(textDecoration: TextDecoration?) {
        if (textDecoration == null) {
            return
        }

        if (this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // Bit 1 is underline, bit 2 is line-through.
            isUnderlineText =
                (textDecoration.mask or 1) == textDecoration.mask
            isStrikeThruText =
                (textDecoration.mask or 2) == textDecoration.mask
        }
    }

    // Last-applied values.
    @JvmField
    var blendMode = 0
    var drawStyle: DrawStyle? = null
        set(value) {
            field = value
        }

    var shadow: Shadow? = null
        set(value) {
            field = value
        }
    var brush: Brush? = null
        set(value) {
            field = value
        }
    var shaderSize: Size? = null
        set(value) {
            field = value
        }
    var textDecoration: TextDecoration? = null
        set(value) {
            field = value
        }

    // Shader state for the current brush and size.
    var shaderState: State<Shader?>? = null
        set(value) {
            field = value
        }

}
