package app.settings.screen;

import com.message.app.presentation.viewmodel.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click callback that forwards to the {@link SettingsViewModel} action chosen by the
 * discriminant: reset received or sent bubble colour, start the update download, dismiss the
 * update prompt, or check for an update.
 */
public final class SettingsViewModelAction implements Function0 {
    /**
     * Fixed at construction. Values 0 to 3 select the first four actions; every other value,
     * negatives included, falls through to checkForUpdate.
     */
    public final int archive;

    public final SettingsViewModel viewModel;

    public SettingsViewModelAction(SettingsViewModel settingsViewModel, int i) {
        this.archive = i;
        this.viewModel = settingsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.archive) {
            case 0:
                // Both colour cases store 0L: case 0 for the received colour, case 1 for the sent
                // colour.
                this.viewModel.setBubbleColorReceived(0L);
                return unit;
            case 1:
                this.viewModel.setBubbleColorSent(0L);
                return unit;
            case 2:
                this.viewModel.startUpdateDownload();
                return unit;
            case 3:
                this.viewModel.dismissUpdatePrompt();
                return unit;
            default:
                this.viewModel.checkForUpdate();
                return unit;
        }
    }
}
