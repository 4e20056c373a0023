/*
 * Composable content that shows one string, looked up through L_2.d0, as text with every other
 * text option left at its default.
 */
package app.gif;

import P1.L_2;

import app.render.C5;

import f0.m_2;
import f0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderContent implements Function2 {

    public static final PlaceholderContent INSTANCE = new PlaceholderContent();

    @Override
    public final Object invoke(Object o, Object o1) {
        m_2 composer = (m_2) o;
        if ((((Number) o1).intValue() & 3) != 2 || !((q_2) composer).B()) {
            // The final 131070 is the default mask telling C5.b which of its many arguments to
            // fill itself.
            C5.b(L_2.d0(composer, 2131820882), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            ((q_2) composer).O();
        }
        return Unit.INSTANCE;
    }
}
