/*
 * Calls ComposableFunctionsB.settingsScreen again with eleven stored actions, a SettingsViewModel,
 * the composer, adjusted changed bits and a default mask. The incoming int is unboxed and ignored,
 * so every invocation reuses the values captured when the instance was built.
 */
package app.settings.screen;

import androidx.compose.runtime.Composer;
import com.message.app.presentation.viewmodel.SettingsViewModel;
import app.data.mapping.ComposableFunctionsB;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenContent implements Function2 {
    public final Function0 action1;
    public final Function0 action10;
    public final Function0 action11;
    public final Function0 action2;
    public final Function0 action3;
    public final Function0 action4;
    public final Function0 action5;
    public final Function0 action6;
    public final Function0 action7;
    public final Function0 action8;
    public final Function0 action9;
    /**
     * Passed on as changedFlags | 1 through f0.d_2.Z; for example, 8 becomes 9 before that call.
     */
    public final int changedFlags;
    /**
     * Passed unchanged as the final argument of settingsScreen.
     */
    public final int defaultMask;
    public final SettingsViewModel viewModel;

    /**
     * Constructor parameters follow settingsScreen's argument order, action1 to action11 then
     * viewModel, while the fields are declared in a different order. When adding an action, keep
     * the constructor and the call below in step.
     */
    public SettingsScreenContent(Function0 action1, Function0 action2, Function0 action3, Function0 action4, Function0 action5, Function0 action6, Function0 action7, Function0 action8, Function0 action9, Function0 action10, Function0 action11, SettingsViewModel viewModel, int changedFlags, int defaultMask) {
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.action6 = action6;
        this.action7 = action7;
        this.action8 = action8;
        this.action9 = action9;
        this.action10 = action10;
        this.action11 = action11;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object o, Object p2) {
        Composer $composer = (Composer) o;
        ((Number) p2).intValue();
        ComposableFunctionsB.settingsScreen(
            action1,
            action2,
            action3,
            action4,
            action5,
            action6,
            action7,
            action8,
            action9,
            action10,
            action11,
            viewModel,
            $composer,
            f0.d_2.Z(changedFlags | 1),
            defaultMask
        );
        return Unit.INSTANCE;
    }
}
