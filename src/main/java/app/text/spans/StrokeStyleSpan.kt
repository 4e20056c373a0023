/*
 * Applies a Compose draw style to Android text paint when the span is drawn. Fill switches the
 * paint to filled glyphs, while stroke switches it to outlined glyphs and copies width, miter
 * limit, join and cap onto the paint.
 */
package app.text.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class StrokeStyleSpan(
    val style: DrawStyle
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint?) {
        if (tp == null) return

        when (val style = style) {
            Fill -> {
                tp.style = Paint.Style.FILL
            }
            is Stroke -> {
                tp.style = Paint.Style.STROKE

                tp.strokeWidth = style.width
                tp.strokeMiter = style.miter

                // A join with no Android counterpart falls back to miter, and an unknown cap falls
                // back to butt.
                tp.strokeJoin = when (style.join) {
                    StrokeJoin.Miter -> Paint.Join.MITER
                    StrokeJoin.Round -> Paint.Join.ROUND
                    StrokeJoin.Bevel -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }

                tp.strokeCap = when (style.cap) {
                    StrokeCap.Butt -> Paint.Cap.BUTT
                    StrokeCap.Round -> Paint.Cap.ROUND
                    StrokeCap.Square -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }

                // The stroke's own path effect is not copied; any path effect already on the paint
                // is cleared instead.
                tp.pathEffect = null
            }
        }
    }
}
