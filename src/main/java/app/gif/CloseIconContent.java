/*
 * Composable content showing the default Material close icon, labeled with a string looked up
 * through L_2.d0.
 */
package app.gif;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;

import P1.L_2;

import app.render.w2_2;

import f0.m_2;
import f0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconContent implements Function2 {

    public static final CloseIconContent INSTANCE = new CloseIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // Draws unless the low two flag bits equal 2 and B() returns true, in which case O() is
        // called.
        if ((((Number) obj2).intValue() & 3) != 2 || !((q_2) composer).B()) {
            w2_2.a(CloseKt.getClose(Icons.INSTANCE.getDefault()), L_2.d0(composer, 2131820750), null, 0L, composer, 0, 12);
        } else {
            ((q_2) composer).O();
        }
        return Unit.INSTANCE;
    }
}
