package app.settings.screen;

import app.ui.ScreenHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Resets the four captured dialog states; each discriminant value resets a different form.
 */
public final class ExportFormResetAction implements Function0 {
    /**
     * The same four states take different types per branch. In case 0, formatState receives "csv".
     * In the default branch, formatState receives Boolean.TRUE and textTwo receives a boolean.
     */
    public final int archive;

    public final f0.a0_2 flagState;

    public final f0.a0_2 textOne;

    public final f0.a0_2 textTwo;

    public final f0.a0_2 formatState;

    public ExportFormResetAction(f0.a0_2 mutableState2, f0.a0_2 mutableState22, f0.a0_2 mutableState23, f0.a0_2 mutableState24, int i) {
        this.archive = i;
        this.flagState = mutableState2;
        this.textOne = mutableState22;
        this.textTwo = mutableState23;
        this.formatState = mutableState24;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.archive) {
            case 0:
                // Here flagState is reset through ScreenHelpers, while the default branch sets it
                // directly to FALSE.
                ScreenHelpers.setStateValueOther(this.flagState, false);
                this.textOne.setValue("");
                this.textTwo.setValue("");
                this.formatState.setValue("csv");
                return unit;
            default:
                this.flagState.setValue(Boolean.FALSE);
                this.textOne.setValue("");
                ScreenHelpers.setStateValueAlt(this.textTwo, false);
                this.formatState.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
