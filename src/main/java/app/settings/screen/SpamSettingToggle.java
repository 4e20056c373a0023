/*
 * Switch callback that writes the new boolean to one of three view model settings, picked by mode,
 * and then returns Unit.
 */
package app.settings.screen;

import com.message.app.presentation.viewmodel.SpamSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a switch value to one of the spam settings of the view model, chosen by mode.
 */
public final class SpamSettingToggle implements Function1 {
    public final SpamSettingsViewModel viewModel;
    public final int mode;

    public SpamSettingToggle(SpamSettingsViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Because the argument is unboxed here, a null value throws NullPointerException before
        // any setting is written.
        boolean z = (Boolean) obj;
        switch (mode) {
            case 0: {
                viewModel.setBlockUnknownSenders(z);
                return Unit.INSTANCE;
            }

            case 1: {
                viewModel.setQuarantineAutoDelete(z);
                return Unit.INSTANCE;
            }

            // This branch covers mode 2 and every other value that is not 0 or 1.
            default: {
                viewModel.setSpamFilterEnabled(z);
                return Unit.INSTANCE;
            }
        }
    }
}
