/*
 * Sets four captured MutableState holders back to fixed values when invoked. The archive index
 * chosen at construction picks one of two sets of reset values: 0 takes one set and any other
 * value takes the other.
 */
package app.settings.screen;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Resets the four captured dialog states; each discriminant value resets a different form.
 */
public final class ExportFormResetAction implements Function0<Unit> {
    public final int archive;

    public final MutableState flagState;

    public final MutableState textOne;

    public final MutableState textTwo;

    public final MutableState formatState;

    public ExportFormResetAction(MutableState mutableState2, MutableState mutableState22, MutableState mutableState23, MutableState mutableState24, int i) {
        this.archive = i;
        this.flagState = mutableState2;
        this.textOne = mutableState22;
        this.textTwo = mutableState23;
        this.formatState = mutableState24;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.archive) {
            case 0:
                this.flagState.setValue(Boolean.FALSE);
                this.textOne.setValue("");
                this.textTwo.setValue("");
                // Case 0 leaves the flag false, both text states empty and the format state
                // holding the string csv.
                this.formatState.setValue("csv");
                return unit;
            // Any nonzero index, negatives included, lands here. The flag becomes false and
            // textOne empty as in case 0, but textTwo gets Boolean.FALSE and formatState
            // Boolean.TRUE, so for this index those two states must be ones that hold booleans.
            default:
                this.flagState.setValue(Boolean.FALSE);
                this.textOne.setValue("");
                this.textTwo.setValue(Boolean.FALSE);
                this.formatState.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
