/*
 * Text drawing helpers. One clamps paint alpha, and the other draws each run of a paragraph
 * stacked top to bottom on one canvas.
 */
package app.text;

import drawing.DrawStyle;

import textlayout.ParagraphRun;
import textlayout.TextParagraph;

import android.text.TextPaint;

import java.util.ArrayList;

import textstyle.TextDecoration;

import graphics.Brush;
import graphics.Canvas;
import graphics.Shadow;

public abstract class SpanRenderer {
    public static final ConstantState disabledState = new ConstantState(false);

    public static final void applyAlpha(TextPaint textPaint, float f) {
        if (!Float.isNaN(f)) {
            // Clamps to the range 0 to 1. A NaN value leaves the paint alpha unchanged.
            if (f < 0.0f) {
                f = 0.0f;
            } else if (f > 1.0f) {
                f = 1.0f;
            }
            // For example, 0.5 times 255 gives 127.5, which rounds to 128.
            textPaint.setAlpha(Math.round(f * 255));
        }
    }

    public static final void drawAll(TextParagraph textParagraph, Canvas canvas, Brush brush, float f, Shadow shadow, TextDecoration textDecoration, DrawStyle drawStyle, int i) {
        ArrayList arrayList = textParagraph.runs;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            ParagraphRun paragraphRun = (ParagraphRun) arrayList.get(i2);
            paragraphRun.span.draw(canvas, brush, f, shadow, textDecoration, drawStyle, i);
            // Shifts down by the run's height so the next run draws below it. The shift is not
            // undone, so the canvas ends offset by the total height.
            canvas.translate(0.0f, paragraphRun.span.height());
        }
    }
}
