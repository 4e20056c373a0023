/*
 * Builds the compose-SMS screen in three nested layers chosen by mode: the default mode wraps a
 * mode-1 instance in DynamicMaterialTheme, mode 1 wraps a mode-0 instance and hands it to the
 * activity's ScreenContent, and mode 0 remembers three activity-bound callbacks and calls
 * NewMessageScreen with them and the prefilled values. Each inner layer goes through n0.f_2.b with
 * a fixed integer key before being handed on. The phone number, message body and draft text are
 * carried unchanged from layer to layer.
 */
package app.newmessage.ui;

import com.message.app.presentation.ui.compose.ComposeSmsActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.theme2.ThemeKt;

public final class ComposeSmsContent implements Function2 {
    public final int mode;
    public final ComposeSmsActivity activity;
    public final String phoneNumber;
    public final String messageBody;
    public final String draftText;

    /**
     * mode selects the layer in invoke: 0 for the screen itself, 1 for the activity wrapper, and
     * any other value for the theme wrapper.
     */
    public ComposeSmsContent(ComposeSmsActivity activity, String phoneNumber, String messageBody, String draftText, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.messageBody = messageBody;
        this.draftText = draftText;
    }

    /**
     * Always builds a mode-0 instance, with a different argument order from the other constructor;
     * mode 1 uses it to create the innermost layer.
     */
    public ComposeSmsContent(String phoneNumber, String messageBody, ComposeSmsActivity activity, String draftText) {
        this.mode = 0;
        this.phoneNumber = phoneNumber;
        this.messageBody = messageBody;
        this.activity = activity;
        this.draftText = draftText;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ComposeSmsActivity activity = this.activity;
        String phoneNumber = this.phoneNumber;
        String messageBody = this.messageBody;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                Composer composer = (Composer) o;
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((((Number) o2).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.B()) {
                        impl.O();
                        return unit;
                    }
                }
                // S3.s_2.z0 decides per value: when it returns true, that field is passed as null,
                // otherwise the original string goes through; draftText is passed without this
                // check.
                String phone = S3.s_2.z0(phoneNumber) ? null : phoneNumber;
                String body = S3.s_2.z0(messageBody) ? null : messageBody;
                ComposerImpl impl = (ComposerImpl) composer;
                // Remembered callbacks are rebuilt only when the activity changes
                impl.U(329634107);
                boolean changed = impl.h(activity);
                Object o3 = impl.K();
                f0.S_2 empty = f0.l_2.a;
                // A new callback is stored through e0 when h reports true or K returns the object
                // held in f0.l_2.a; otherwise the instance K returned is reused. Each of the three
                // blocks sits between U with its own key and p(false).
                if (changed || o3 == empty) {
                    o3 = new ComposeSmsCallback(activity, 0);
                    impl.e0(o3);
                }
                Function0 onBack = (Function0) o3;
                impl.p(false);
                impl.U(329643323);
                boolean changed1 = impl.h(activity);
                Object o4 = impl.K();
                if (changed1 || o4 == empty) {
                    o4 = new S3.l_2(activity, 9);
                    impl.e0(o4);
                }
                Function1 onSend = (Function1) o4;
                impl.p(false);
                impl.U(329645147);
                boolean changed2 = impl.h(activity);
                Object o5 = impl.K();
                if (changed2 || o5 == empty) {
                    o5 = new ComposeSmsCallback(activity, 1);
                    impl.e0(o5);
                }
                Function0 onCancel = (Function0) o5;
                impl.p(false);
                // null goes where ScreenBinding passes a NewMessageViewModel, followed by the
                // trailing ints 0 and 64.
                NewMessageScreenKt.NewMessageScreen(onBack, onSend, onCancel, phone, body, this.draftText, null, impl, 0, 64);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) o;
                if ((((Number) o2).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.B()) {
                        impl.O();
                        return unit;
                    }
                }
                // A fresh mode-0 instance is created on every pass and wrapped with key -851108513
                // before ScreenContent receives it along with 6.
                n0.a_2 content = n0.f_2.b(-851108513, new ComposeSmsContent(phoneNumber, messageBody, activity, this.draftText), composer);
                int key = ComposeSmsActivity.stability;
                activity.ScreenContent(content, composer, 6);
                return unit;
            }
            default: {
                Composer composer = (Composer) o;
                if ((((Number) o2).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.B()) {
                        impl.O();
                        return unit;
                    }
                }
                String body = this.messageBody;
                String draft = this.draftText;
                ThemeKt.DynamicMaterialTheme(null, false, false, null, null, null, null, null,
                        n0.f_2.b(389977965, new ComposeSmsContent(this.activity, this.phoneNumber, body, draft, 1), composer), composer, 100663296, 255);
                return unit;
            }
        }
    }
}
