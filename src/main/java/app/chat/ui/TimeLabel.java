/*
 * Two composable bodies, chosen by classId, that draw a message's time and status through
 * MessageBubbleKt.MessageTimeStatus for the captured message and direction. Case 0 aligns it to
 * the centre-end of the enclosing box scope and colours both text and icon with the theme's
 * primaryText. Any other id passes unspecified colours and a modifier built by a_2.k with 6 and 2.
 */
package app.chat.ui;

import app.messages.Message;
import app.render.LocalTextStyle;
import app.render.ThemeColors;
import box.BoxScopeInstance;
import graphics.ColorSpace;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionLocal;
import ui.Alignment;
import ui.Modifier;
import ui.ModifierCompanion;

public final class TimeLabel implements Function2 {
    public final int classId;
    public final Message $message;
    public final boolean $isOutgoing;

    public TimeLabel(Message message, boolean z, int i) {
        this.classId = i;
        this.$message = message;
        this.$isOutgoing = z;
    }

    @Override
    public final Object invoke(Object obj, Object arg2) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                if ((((Number) arg2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    CompositionLocal localThemeColors = LocalTextStyle.LocalThemeColors;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Text and icon colours are read from the same composition local, so they are
                    // always equal in this branch.
                    long textColor = ((ThemeColors) composerImpl.consume(localThemeColors)).primaryText;
                    long iconColor = ((ThemeColors) composerImpl.consume(localThemeColors)).primaryText;
                    // The icon colour is boxed in a ColorSpace because MessageTimeStatus takes it
                    // in that form, while the text colour is passed as a raw long.
                    ColorSpace iconColorValue = new ColorSpace(iconColor);
                    // Places the label at the end edge, centred vertically, using the box scope's
                    // alignment.
                    Modifier align = BoxScopeInstance.INSTANCE.align(ModifierCompanion.INSTANCE, Alignment.CenterEnd);
                    MessageBubbleKt.MessageTimeStatus(this.$message, this.$isOutgoing, textColor, iconColorValue, align, composer, 8, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) arg2).intValue() & 3) == 2 && ((ComposerImpl) composer2).getSkipping()) {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                } else {
                    // Both colours are ColorSpace.Unspecified, passed once as a raw long and once
                    // boxed.
                    long color = ColorSpace.Unspecified;
                    ColorSpace colorValue = new ColorSpace(color);
                    Modifier modifier = androidx.compose.foundation.layout.a_2.k(ModifierCompanion.INSTANCE, 6, 2);
                    MessageBubbleKt.MessageTimeStatus(this.$message, this.$isOutgoing, color, colorValue, modifier, composer2, 28040, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
