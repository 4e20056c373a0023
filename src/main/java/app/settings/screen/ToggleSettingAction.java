/*
 * Switch callback holding a HapticFeedback and a SettingsViewModel. Each call plays a haptic cue
 * for the new boolean and then stores it through one setter chosen by archive: 0 uses
 * setDynamicColor and any other value uses setOledDark.
 */
package app.settings.screen;

import com.message.app.presentation.viewmodel.SettingsViewModel;

import app.gif.HapticFeedback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Switch callback that plays haptic feedback for the new value, then stores it as the
 * dynamic colour or the OLED dark setting, depending on the discriminant.
 */
public final class ToggleSettingAction implements Function1 {
    public final int archive;

    public final HapticFeedback callbacks;

    public final SettingsViewModel viewModel;

    public ToggleSettingAction(HapticFeedback hapticFeedback, SettingsViewModel settingsViewModel, int i) {
        this.archive = i;
        this.callbacks = hapticFeedback;
        this.viewModel = settingsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Boolean, or the cast throws; it is the switch's new value, for
        // example true right after switching on.
        boolean z = ((Boolean) obj).booleanValue();
        switch (this.archive) {
            case 0:
                HapticFeedback hapticFeedback = this.callbacks;
                // On gives gestureStart and off gives gestureEnd. In both branches the haptic call
                // happens before the view model setter.
                if (z) {
                    hapticFeedback.gestureStart();
                } else {
                    hapticFeedback.gestureEnd();
                }
                this.viewModel.setDynamicColor(z);
                return Unit.INSTANCE;
            // Any archive other than 0, negatives included, reaches this branch.
            default:
                HapticFeedback hapticFeedback2 = this.callbacks;
                if (z) {
                    hapticFeedback2.gestureStart();
                } else {
                    hapticFeedback2.gestureEnd();
                }
                this.viewModel.setOledDark(z);
                return Unit.INSTANCE;
        }
    }
}
