/*
 * Restartable composable call shared by twelve screens and widgets. It stores two arguments and
 * the caller's changed flags, and the variant number picks which composable gets called again with
 * them. Each branch casts first and second to the types that composable expects, so a mismatched
 * pair fails with ClassCastException only when it is invoked.
 */
package app.lock.ui;

import common.LockedSession;
import common.StringResources;

import android.content.Context;

import material.SnackbarState;

import com.message.app.presentation.viewmodel.AppLockViewModel;
import com.message.app.presentation.viewmodel.BackupViewModel;
import com.message.app.presentation.viewmodel.ScheduledMessagesViewModel;
import com.message.app.presentation.viewmodel.TrashViewModel;

import app.gif.GifResult;
import app.gif.GifSupport;

import state.ErrorState;
import app.presentation.coroutines.ImportResult;

import modifier.Modifier;

import app.worker.TextReader;

import data.RoomTransactions;

import core.Unit;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import app.update.ScheduledClaim;

import app.onboarding.PermissionRequestScreen;

import app.settings.screen.SettingsScreensKt;

import app.ui.ScreenHelpers;

import app.data.mapping.ComposableFunctionsB;

import runtime.Composer;
import runtime.ComposeUtils;

public final class ScreenLambda implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * The argument order is first, changed, variant, second, which differs from the field order.
     */
    public ScreenLambda(Object obj, int i, int i2, Object obj2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        // Variants 0 to 11 each map to one composable. Any other value, such as 12 or -1, falls to
        // the trash screen.
        switch (variant) {
            case 0: {
                // Reading the boxed Integer only throws if it is null. Its value is not used.
                integer.getClass();
                // Sets bit 0 of the stored flags before passing them on, so a stored 4 becomes 5.
                // Every branch does the same.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // Lock screen gets the view model and the locked session.
                TextReader.LockScreen((AppLockViewModel) this.first, (LockedSession) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                integer.intValue();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // GIF item with its result and a callback.
                GifSupport.GifItem((GifResult) this.first, (Function0) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                integer.intValue();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // Shows the errors through the given snackbar state.
                ScreenHelpers.ShowErrors((ErrorState) this.first, (SnackbarState) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                integer.getClass();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // Text label with a string and a modifier.
                TextReader.TextLabel((String) this.first, (Modifier) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                integer.getClass();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // Permission request content with its callback and modifier.
                PermissionRequestScreen.PermissionRequestContent((Function0) this.first, (Modifier) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                integer.intValue();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // Theme option group with its claim and change handler.
                SettingsScreensKt.themeOptionGroup((ScheduledClaim) this.first, (Function1) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                integer.intValue();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // Text option row with a string and a change handler.
                SettingsScreensKt.textOptionRow((String) this.first, (Function1) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                integer.getClass();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // Backup screen with a back callback and its view model.
                ScreenHelpers.BackupScreen((Function0) this.first, (BackupViewModel) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                integer.intValue();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // Notice for an import result with a dismiss callback.
                ScreenHelpers.ResultNotice((ImportResult) this.first, (Function0) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                integer.intValue();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // Runs the transaction composable with a Function2 body and a Function0 callback.
                RoomTransactions.runTransaction((Function2) this.first, (Function0) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                integer.getClass();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // Scheduled messages screen with a back callback and its view model.
                StringResources.ScheduledScreen((Function0) this.first, (ScheduledMessagesViewModel) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                integer.intValue();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // Prompt dialog with a context and a callback.
                ComposableFunctionsB.PromptDialog((Context) this.first, (Function0) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                integer.getClass();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // Trash screen with a back callback and its view model.
                ScreenHelpers.TrashScreen((Function0) this.first, (TrashViewModel) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
