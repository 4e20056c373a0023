/*
 * Composable content that, when enabled, loads the image at url with coil's AsyncImage filling its
 * bounds, and otherwise draws a letter-or-person avatar from label, pairColors, size and
 * textStyle. fallbackText is the image's description in the first case and is handed on to the
 * avatar in the second. Two StateSetter callbacks over imageRequest are kept in composer slots, so
 * they survive recomposition and are rebuilt only when imageRequest changes.
 */
package app.gif;

import androidx.compose.foundation.layout.FillElement;

import app.navigation2.StateSetter;

import coil3.compose.SingletonAsyncImageKt;

import f0.S_2;
import f0.a0_2;
import f0.m_2;
import f0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AsyncImageContent implements Function2 {
    public final boolean enabled;
    public final String url;
    public final String fallbackText;
    public final a0_2 imageRequest;
    public final String label;
    public final AvatarColorPair pairColors;
    public final float size;
    public final Z0.K_2 textStyle;

    public AsyncImageContent(boolean enabled, String url, String fallbackText, a0_2 imageRequest, String label, AvatarColorPair pairColors, float size, Z0.K_2 textStyle) {
        this.enabled = enabled;
        this.url = url;
        this.fallbackText = fallbackText;
        this.imageRequest = imageRequest;
        this.label = label;
        this.pairColors = pairColors;
        this.size = size;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // The body is skipped, with O() called instead, only when the low two bits of the flags
        // equal 2 and B() returns true; any other flag value draws.
        if ((((Number) obj2).intValue() & 3) != 2 || !((q_2) composer).B()) {
            if (this.enabled) {
                q_2 composerImpl = (q_2) composer;
                composerImpl.U(1575146625);
                FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
                O0.N_2 contentScale = O0.i_2.a;
                composerImpl.U(-364821633);
                a0_2 state = this.imageRequest;
                boolean changed = composerImpl.f(state);
                // A slot value equal to the sentinel f0.l_2.a means nothing is stored yet, and a
                // changed imageRequest makes the stored callback stale, so either case builds a
                // new StateSetter and stores it with e0.
                Object remembered = composerImpl.K();
                S_2 empty = f0.l_2.a;
                if (changed || remembered == empty) {
                    remembered = new StateSetter(state, 7);
                    composerImpl.e0(remembered);
                }
                // The second callback follows the same rule, with Y.b_2.A doing the change check
                // on imageRequest.
                boolean changed2 = Y.b_2.A(composerImpl, false, -364823330, state);
                Object remembered2 = composerImpl.K();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new StateSetter(state, 8);
                    composerImpl.e0(remembered2);
                }
                composerImpl.p(false);
                // The two callbacks fill the eighth and ninth argument slots; the trailing ints
                // carry the flag and default masks for the arguments left unset.
                SingletonAsyncImageKt.AsyncImage_x1rPTaM(this.url, this.fallbackText, fillElement, null, null, null, null, (Function1) remembered, (Function1) remembered2, null, contentScale, 0.0f, null, 0, false, composerImpl, 384, 6, 31352);
                composerImpl.p(false);
            } else {
                q_2 composerImpl2 = (q_2) composer;
                composerImpl2.U(1575487935);
                GifPickerUiKt.LetterOrPersonAvatar(this.label, this.pairColors, this.size, this.textStyle, this.fallbackText, composerImpl2, 0);
                composerImpl2.p(false);
            }
        } else {
            ((q_2) composer).O();
        }
        return Unit.INSTANCE;
    }
}
