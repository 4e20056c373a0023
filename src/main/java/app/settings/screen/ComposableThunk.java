/*
 * Holds the arguments of one option-row call so that invoking it with a composer makes that call
 * again with the saved changed flags. The first constructor takes an explicit mode and a Function1
 * as content; the second fixes mode 4 and stores an ImageVector. invoke switches on mode to pick
 * the target composable, so the type held in content has to match the branch that mode selects.
 */
package app.settings.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.data.mapping.ComposableFunctionsB;
import app.cache.CachePolicyKt;
import app.onboarding.OnboardingScreens;
import app.room.RoomTransactions;
import app.ui.compose.ComposeHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry that calls one of several option-row composables again
 * with the captured arguments, chosen by mode.
 */
public final class ComposableThunk implements Function2 {
    /**
     * Values 0 to 3 pick one of four Function1-based rows; any other value falls through to the
     * ImageVector branch.
     */
    public final int mode;
    /**
     * Holds a Function1 for modes 0 to 3 and an ImageVector for the default branch; it is typed
     * Object so both constructors can fill it.
     */
    public final Object content;
    public final String label;
    public final String description;
    public final boolean enabled;
    /**
     * These flags are captured at construction and reused unchanged on every invoke.
     */
    public final int changedBits;

    /**
     * Parameters run label, description, enabled, callback, flags, then mode last, after the
     * flags.
     */
    public ComposableThunk(String str, String str2, boolean z, Function1 function1, int i, int i2) {
        this.mode = i2;
        this.label = str;
        this.description = str2;
        this.enabled = z;
        this.content = function1;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0: {
                ((Integer) obj2).intValue();
                // Bit 0 is set on the saved flags before they go through updateChangedFlags; saved
                // flags 4 become 5. Every branch does this the same way.
                int upToScalar = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String str = label;
                String str2 = description;
                boolean z = enabled;
                Function1 function1 = (Function1) content;
                ComposeHelpersKt.SelectableOption(str, str2, z, function1, composer, upToScalar);
                return Unit.INSTANCE;
            }

            case 1: {
                ((Integer) obj2).intValue();
                int upToScalar = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String str = label;
                String str2 = description;
                boolean z = enabled;
                Function1 function1 = (Function1) content;
                RoomTransactions.SelectableOptionRow(str, str2, z, function1, composer, upToScalar);
                return Unit.INSTANCE;
            }

            case 2: {
                ((Integer) obj2).intValue();
                int upToScalar = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String str = label;
                String str2 = description;
                boolean z = enabled;
                Function1 function1 = (Function1) content;
                ComposableFunctionsB.ToggleOptionRow(str, str2, z, function1, composer, upToScalar);
                return Unit.INSTANCE;
            }

            case 3: {
                ((Integer) obj2).intValue();
                int upToScalar = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String str = label;
                String str2 = description;
                boolean z = enabled;
                Function1 function1 = (Function1) content;
                CachePolicyKt.CheckableOptionRow(str, str2, z, function1, composer, upToScalar);
                return Unit.INSTANCE;
            }

            default: {
                ((Integer) obj2).intValue();
                int upToScalar = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String str = label;
                String str2 = description;
                boolean z = enabled;
                // Here content is passed first and no Function1 is involved, matching the fields
                // the second constructor fills.
                OnboardingScreens.CheckableItem((ImageVector) content, str, str2, z, composer, upToScalar);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor always sets mode 4, which no case lists, so invoke reaches the default
     * branch and CheckableItem.
     */
    public ComposableThunk(ImageVector imageVector, String str, String str2, boolean z, int i) {
        this.mode = 4;
        this.content = imageVector;
        this.label = str;
        this.description = str2;
        this.enabled = z;
        this.changedBits = i;
    }
}
