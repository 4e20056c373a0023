/*
 * Nine composable bodies, selected by classId, that each render one control or one text from a
 * single captured boolean. Ids 0 and 6 draw a switch in that state. Ids 2, 5, 7 and every other
 * value pass the boolean to androidx.compose.material3.a_2.a. Ids 1, 3 and 4 render text: the
 * boolean picks one of two string resources (1 and 4), or full versus faded secondary text colour
 * for the unsupported-attachment label (3).
 */
package app.chat.ui;

import app.render.LocalTextStyle;
import app.render.SwitchComposables;
import app.render.TextKt;
import app.render.ThemeColors;
import com.message.app.R;
import graphics.ColorSpace;
import helpers.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerImpl;

public final class StateComposables implements Function2 {
    public final int classId;
    /**
     * Every branch depends on this value: it is either passed to the switch or a_2.a, or it
     * chooses a string or colour.
     */
    public final boolean $isVisible;

    public StateComposables(boolean z, int i) {
        this.classId = i;
        this.$isVisible = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                // The same skip rule holds in every case: when the low two bits of the changed
                // flags equal 2 and the composer is skipping, nothing is redrawn.
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    SwitchComposables.switchControl(this.$isVisible, null, false, null, null, composer, 48);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer2).getSkipping()) {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                } else {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    // The group key and the string id switch together, so each possible string
                    // load sits in its own group. true picks the first pair and false the second.
                    int groupKey = this.$isVisible ? 408494746 : 408496028;
                    int stringId = this.$isVisible ? 2131821144 : 2131821145;
                    TextKt.text(ComposeHelpers.loadStringFlagged(composerImpl2, groupKey, stringId, composerImpl2, false), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer3).getSkipping()) {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                } else {
                    androidx.compose.material3.a_2.a(this.$isVisible, null, null, false, null, null, composer3, 48);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer4).getSkipping()) {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                } else {
                    String string = StringResources.getString(composer4, R.string.attachment_unsupported);
                    ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                    long secondaryText;
                    // The two colour paths sit in separate replace groups, so flipping the flag
                    // swaps one group for the other instead of reusing one group's slots for both.
                    if (this.$isVisible) {
                        composerImpl4.startReplaceGroup(842135613);
                        secondaryText = ((ThemeColors) composerImpl4.consume(LocalTextStyle.LocalThemeColors)).secondaryText;
                        composerImpl4.endReplaceGroup(false);
                    } else {
                        composerImpl4.startReplaceGroup(842138151);
                        // The faded colour is the same secondary text colour with its alpha set to
                        // 0.38; e.g. a fully opaque colour keeps its hue but becomes 38% opaque.
                        secondaryText = ColorSpace.withAlpha(((ThemeColors) composerImpl4.consume(LocalTextStyle.LocalThemeColors)).secondaryText, 0.38f);
                        composerImpl4.endReplaceGroup(false);
                    }
                    TextKt.text(string, null, secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer5).getSkipping()) {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                } else {
                    // true shows R.string.message_retracted and false shows
                    // R.string.message_retract_expired, and each load has its own group key.
                    TextKt.text(this.$isVisible ? ComposeHelpers.loadStringFlagged((ComposerImpl) composer5, 842144156, R.string.message_retracted, (ComposerImpl) composer5, false) : ComposeHelpers.loadStringFlagged((ComposerImpl) composer5, 842146542, R.string.message_retract_expired, (ComposerImpl) composer5, false), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer6).getSkipping()) {
                    ((ComposerImpl) composer6).skipToGroupEnd();
                } else {
                    androidx.compose.material3.a_2.a(this.$isVisible, null, null, false, null, null, composer6, 48);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer7).getSkipping()) {
                    ((ComposerImpl) composer7).skipToGroupEnd();
                } else {
                    SwitchComposables.switchControl(this.$isVisible, null, false, null, null, composer7, 48);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer8).getSkipping()) {
                    ((ComposerImpl) composer8).skipToGroupEnd();
                } else {
                    androidx.compose.material3.a_2.a(this.$isVisible, null, null, false, null, null, composer8, 48);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer9).getSkipping()) {
                    ((ComposerImpl) composer9).skipToGroupEnd();
                } else {
                    androidx.compose.material3.a_2.a(this.$isVisible, null, null, false, null, null, composer9, 48);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
