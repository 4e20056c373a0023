/*
 * Restart callback that re-runs one of two settings composables with the stored view model,
 * callback and changed-flag int. The constructor used sets archive: 0 for the (Function0,
 * SettingsViewModel, int) form and 1 for the (SettingsViewModel, Function0, int) form. The
 * argument order at the construction site therefore decides which composable gets re-invoked.
 */
package app.settings.screen;

import androidx.compose.runtime.Composer;
import com.message.app.presentation.viewmodel.SettingsViewModel;

import app.data.mapping.ComposableFunctionsB;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes one of two settings composables with the updated changed flags.
 */
public final class SettingsScreenContent3 implements Function2 {
    public final int archive;

    public final Function0 digestCheck;

    public final SettingsViewModel viewModel;

    /**
     * Changed flags of the call being restarted. Bit 0 is forced on before the value goes to
     * f0.d_2.Z, so 4 becomes 5 and 5 stays 5.
     */
    public final int $chanColor;

    public SettingsScreenContent3(Function0 function0, SettingsViewModel settingsViewModel, int i) {
        this.archive = 0;
        this.digestCheck = function0;
        this.viewModel = settingsViewModel;
        this.$chanColor = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Archive 0 calls SettingsScreensKt.settingsScreen and 1 calls
        // ComposableFunctionsB.settingsScreen. Both receive the adjusted flags first, then the
        // stored callback and view model, with the composer last.
        switch (this.archive) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                SettingsScreensKt.settingsScreen(f0.d_2.Z(this.$chanColor | 1), this.digestCheck, this.viewModel, composer);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int intValue = f0.d_2.Z(this.$chanColor | 1);
                SettingsViewModel settingsViewModel = this.viewModel;
                ComposableFunctionsB.settingsScreen(intValue, this.digestCheck, settingsViewModel, composer2);
                return Unit.INSTANCE;
        }
    }

    public SettingsScreenContent3(SettingsViewModel settingsViewModel, Function0 function0, int i) {
        this.archive = 1;
        this.viewModel = settingsViewModel;
        this.digestCheck = function0;
        this.$chanColor = i;
    }
}
