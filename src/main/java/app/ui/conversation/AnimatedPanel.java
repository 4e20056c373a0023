/*
 * Shows or hides content with an animation. invoke makes the panel visible when isHidden is false
 * and picks the enter and exit arguments from isExpanded. The body is a ComposeSectionRenderer
 * built from content and state and wrapped by n0.f_2.b. All four fields are fixed at construction,
 * so changing any of them needs a new instance.
 */
package app.ui.conversation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.theme2.ThemeProvider;

import app.chat.ui.ComposeSectionRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimatedPanel implements Function2 {
    public final Function0 content;
    public final boolean isExpanded;
    public final boolean isHidden;
    public final f0.R0_2 state;

    public AnimatedPanel(boolean isHidden, boolean isExpanded, Function0 content, f0.R0_2 state) {
        this.isHidden = isHidden;
        this.isExpanded = isExpanded;
        this.content = content;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The panel is emitted unless the low two bits of the change mask equal 2 and the composer
        // is skipping. In that case skipToGroupEnd keeps the previous output and none of the
        // animation arguments are rebuilt.
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            boolean visible = !this.isHidden;
            boolean expanded = this.isExpanded;
            // Expanded: plain enter/exit; otherwise expand/shrink combined with a fade.
            androidx.compose.animation.a_2.d(visible, null,
                    expanded ? t.C_2.c(u.e_2.q(), 0.0F, 2) : t.C_2.e(ThemeProvider.current(), 0.0F, 6).a(t.C_2.c(null, 0.0F, 3)),
                    expanded ? t.C_2.d(u.e_2.q(), 2) : t.C_2.f(new u.j0_2(1.0F, 1500.0F, null), 0.0F, 6).a(t.C_2.d(null, 3)),
                    null, n0.f_2.b(967886772, new ComposeSectionRenderer(2, this.content, this.state), composer), composer, 196608, 18);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
