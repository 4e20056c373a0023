/*
 * Supplies the initial value for one remembered state, chosen by the archive index given at
 * construction. Each index maps to Boolean.FALSE, an empty string or null, which is handed to
 * f0.d_2.M together with f0.S_2.i.
 */
package app.settings.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Initial-value factory for remembered mutable states; the discriminant selects the
 * initial value ({@code false}, an empty string or {@code null}).
 */
public final class DefaultStateProvider implements Function0 {
    /**
     * Fixed per instance; only 0 through 23 have their own cases.
     */
    public final int archive;

    public DefaultStateProvider(int i) {
        this.archive = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Of the 24 cases, 17 give Boolean.FALSE (0, 1, 6 to 10, 13 to 18, 20 to 23), five give an
        // empty string (2 to 5 and 19) and two give null (11 and 12).
        switch (this.archive) {
            case 0:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 1:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 2:
                return f0.d_2.M("", f0.S_2.i);
            case 3:
                return f0.d_2.M("", f0.S_2.i);
            case 4:
                return f0.d_2.M("", f0.S_2.i);
            case 5:
                return f0.d_2.M("", f0.S_2.i);
            case 6:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 7:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 8:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 9:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 10:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 11:
                return f0.d_2.M(null, f0.S_2.i);
            case 12:
                return f0.d_2.M(null, f0.S_2.i);
            case 13:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 14:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 15:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 16:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 17:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 18:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 19:
                return f0.d_2.M("", f0.S_2.i);
            case 20:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 21:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 22:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            case 23:
                return f0.d_2.M(Boolean.FALSE, f0.S_2.i);
            // Any other index, such as 24 or -1, returns Unit.INSTANCE itself instead of a value
            // from f0.d_2.M, so a caller expecting a state object would receive Unit.
            default:
                return Unit.INSTANCE;
        }
    }
}
