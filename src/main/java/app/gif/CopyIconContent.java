/*
 * Composable content drawing the default Material content-copy icon with no content description,
 * sized by a modifier built from r0.n_2.d and b5.b.
 */
package app.gif;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ContentCopyKt;

import app.render.b5;
import app.render.w2_2;

import f0.m_2;
import f0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CopyIconContent implements Function2 {

    public static final CopyIconContent INSTANCE = new CopyIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((q_2) composer).B()) {
            // The 48 in the flags slot and the trailing 8 are the call's flag and default-mask
            // values.
            w2_2.a(ContentCopyKt.getContentCopy(Icons.INSTANCE.getDefault()), null, androidx.compose.foundation.layout.c_2.o(r0.n_2.d, b5.b), 0L, composer, 48, 8);
        } else {
            ((q_2) composer).O();
        }
        return Unit.INSTANCE;
    }
}
