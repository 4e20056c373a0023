/*
 * Replays one of three single-callback composable calls chosen by kind, passing the stored
 * Function0 and a value derived from the stored flags.
 */
package app.newmessage.ui;

import androidx.compose.runtime.Composer;
import dialogs.ComposeDialogs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.onboarding.OnboardingScreens;

public final class RenderBinding implements Function2 {
    public final int kind;
    public final Function0 onRender;
    public final int flags;

    /**
     * The constructor takes flags, kind and callback in that order, unlike the order of the
     * fields.
     */
    public RenderBinding(int flags, int kind, Function0 onRender) {
        this.kind = kind;
        this.onRender = onRender;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int i = this.kind;
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // kind 0 shows the contacts permission prompt, 1 the onboarding permissions step, and any
        // other value the dialog content; each gets f0.d_2.Z of flags with bit 0 set.
        switch (i) {
            case 0:
                int updated = f0.d_2.Z(flags | 1);
                NewMessageScreenKt.ContactsPermissionPrompt(onRender, composer, updated);
                return Unit.INSTANCE;
            case 1:
                int updated2 = f0.d_2.Z(flags | 1);
                OnboardingScreens.PermissionsStep(onRender, composer, updated2);
                return Unit.INSTANCE;
            default:
                int updated3 = f0.d_2.Z(flags | 1);
                ComposeDialogs.DialogContent(onRender, composer, updated3);
                return Unit.INSTANCE;
        }
    }
}
