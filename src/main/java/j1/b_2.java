/*
 * Text span that paints with a brush-derived shader and a given alpha. A size state c starts
 * unknown, and d is a derived value built by d_2.D from a q_2 over this span; on each draw the
 * paint receives the alpha through app.text.h_2.b and d's current value as its shader.
 */
package j1;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import Z1.q_2;

import f0.E_2;
import f0.S_2;
import f0.d_2;
import f0.h0_2;

import app.text.h_2;

import x0.f_2;

import y0.Q_2;

public final class b_2 extends CharacterStyle implements UpdateAppearance {
    public final Q_2 a;
    public final float b;

    public final E_2 d;
    public final h0_2 c;

    public b_2(Q_2 brush, float alpha) {
        super();
        this.a = brush;
        this.b = alpha;

        // width and height both NaN: size not yet known
        h0_2 mutableStateOf = d_2.M(new f_2(9205357640488583168L), S_2.i);
        this.c = mutableStateOf;
        // The shader is read from d at draw time rather than built here.
        this.d = d_2.D(new q_2(this, 18));
    }

    @Override
    public final void updateDrawState(TextPaint p) {
        h_2.b(p, this.b);
        p.setShader((Shader) this.d.getValue());
    }
}
