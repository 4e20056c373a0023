/*
 * Replays one of eleven composable calls chosen by $variant, using four untyped slots: $action,
 * $subject, $detail and $extra. The four constructors differ only in parameter order and static
 * types, and each stores the same fields. invoke casts the slots to the types the chosen target
 * needs, sets bit 0 of the change word, re-encodes it and forwards. A variant paired with the
 * wrong constructor or slot types fails with ClassCastException at invoke time, not at
 * construction.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;
import app.applock.AppLockSettingsScreenKt;
import app.compose.ComposeRuntime;
import app.graphics.IconImage;
import app.kidmode.KidModeSettingsScreenKt;
import app.messages.Contact;
import app.messages.Message;
import app.messages.PhoneNumber;
import app.resources.StringResources;
import app.spam.SpamSettingsScreenKt;
import app.ui.ScreenHelpers;
import com.message.app.data.local.entity.ScheduledMessageEntity;
import com.message.app.presentation.viewmodel.AppLockSettingsViewModel;
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel;
import com.message.app.presentation.viewmodel.SearchViewModel;
import com.message.app.presentation.viewmodel.SpamSettingsViewModel;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/* One restartable composable lambda class shared by several screens; $variant selects the target. */
public final class SwitchComposable implements Function2 {
    /**
     * Cases 0 to 9 pick specific targets; any other value, including negatives, reaches
     * ScreenHelpers.MessageActions.
     */
    public final int $variant;
    /**
     * $action is typed Function, so it can hold the Function0 most variants need or the Function1
     * that variant 1 casts it to.
     */
    public final Function $action;
    public final Object $subject;
    public final Object $detail;
    public final Object $extra;
    public final int $$changed;

    /**
     * Matches variants 5, 6, 7 and 9: a Function0 action, two callbacks in $subject and $detail,
     * and a view model in $extra.
     */
    public SwitchComposable(Function0 action, Function subject, Function detail, ViewModel viewModel, int changed, int variant) {
        this.$variant = variant;
        this.$action = action;
        this.$subject = subject;
        this.$detail = detail;
        this.$extra = viewModel;
        this.$$changed = changed;
    }

    /**
     * Matches variant 2 and default: a data object in $subject and three Function0 callbacks.
     */
    public SwitchComposable(Object subject, Function0 action, Function0 detail, Function0 extra, int changed, int variant) {
        this.$variant = variant;
        this.$subject = subject;
        this.$action = action;
        this.$detail = detail;
        this.$extra = extra;
        this.$$changed = changed;
    }

    /**
     * Matches variants 0, 3, 4 and 8: $subject and $detail carry data such as an IconImage and
     * String or a Contact and PhoneNumber; $extra carries a String, Modifier or Function0.
     */
    public SwitchComposable(Object subject, Object detail, Function0 action, Object extra, int changed, int variant) {
        this.$variant = variant;
        this.$subject = subject;
        this.$detail = detail;
        this.$action = action;
        this.$extra = extra;
        this.$$changed = changed;
    }

    /**
     * Matches variant 1: a List in $subject and Function1 callbacks in $detail, $extra and
     * $action.
     */
    public SwitchComposable(Object subject, Object detail, Object extra, Function action, int changed, int variant) {
        this.$variant = variant;
        this.$subject = subject;
        this.$detail = detail;
        this.$extra = extra;
        this.$action = action;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Argument order differs per target; for example, variants 6, 7 and 9 pass $action before
        // $subject, while variant 2 passes $subject, $action, $detail, $extra.
        switch (this.$variant) {
            case 0:
                {
                    Composer $composer = (Composer) composer;
                    ((Integer) changed).intValue();
                    int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                    SnoozeDialogs.iconRow((IconImage) this.$subject, (String) this.$detail, (String) this.$extra, (Function0) this.$action, $composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer $composer = (Composer) composer;
                    ((Integer) changed).intValue();
                    int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                    // Variant 1 casts all three callback slots to Function1, so
                    // ScheduledMessageList receives one-argument handlers.
                    ScheduledMessageComposables.ScheduledMessageList((List) this.$subject, (Function1) this.$detail, (Function1) this.$extra, (Function1) this.$action, $composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer $composer = (Composer) composer;
                    ((Integer) changed).intValue();
                    int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                    ScheduledMessageComposables.ScheduledMessageItem((ScheduledMessageEntity) this.$subject, (Function0) this.$action, (Function0) this.$detail, (Function0) this.$extra, $composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer $composer = (Composer) composer;
                    ((Integer) changed).getClass();
                    int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                    Contact contact = (Contact) this.$subject;
                    Function0 action = (Function0) this.$action;
                    Modifier modifier = (Modifier) this.$extra;
                    // Variant 3 forwards the Contact, PhoneNumber, click action and Modifier to
                    // ContactRow in that order.
                    ScreenHelpers.ContactRow(contact, (PhoneNumber) this.$detail, action, modifier, $composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer $composer = (Composer) composer;
                    ((Integer) changed).getClass();
                    int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                    Function0 action = (Function0) this.$action;
                    Modifier modifier = (Modifier) this.$extra;
                    ScreenHelpers.MessageRow((Message) this.$subject, (String) this.$detail, action, modifier, $composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer $composer = (Composer) composer;
                    ((Integer) changed).getClass();
                    int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                    Function1 subject = (Function1) this.$subject;
                    Function1 detail = (Function1) this.$detail;
                    SearchViewModel viewModel = (SearchViewModel) this.$extra;
                    // Variant 5 hands SearchScreen the Function0 action first, then two Function1
                    // callbacks and the SearchViewModel.
                    ScreenHelpers.SearchScreen((Function0) this.$action, subject, detail, viewModel, $composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer $composer = (Composer) composer;
                    ((Integer) changed).getClass();
                    int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                    Function0 detail = (Function0) this.$detail;
                    AppLockSettingsViewModel viewModel = (AppLockSettingsViewModel) this.$extra;
                    AppLockSettingsScreenKt.AppLockSettingsScreen((Function0) this.$action, (Function0) this.$subject, detail, viewModel, $composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer $composer = (Composer) composer;
                    ((Integer) changed).getClass();
                    int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                    Function0 detail = (Function0) this.$detail;
                    KidModeSettingsViewModel viewModel = (KidModeSettingsViewModel) this.$extra;
                    KidModeSettingsScreenKt.KidModeSettingsScreen((Function0) this.$action, (Function0) this.$subject, detail, viewModel, $composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer $composer = (Composer) composer;
                    ((Integer) changed).intValue();
                    int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                    // Variant 8 treats $detail as a Function2, which ScheduledMessageCard receives
                    // as its second argument.
                    StringResources.ScheduledMessageCard((ScheduledMessageEntity) this.$subject, (Function2) this.$detail, (Function0) this.$action, (Function0) this.$extra, $composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer $composer = (Composer) composer;
                    ((Integer) changed).getClass();
                    int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                    Function0 detail = (Function0) this.$detail;
                    SpamSettingsViewModel viewModel = (SpamSettingsViewModel) this.$extra;
                    SpamSettingsScreenKt.SpamSettingsScreen((Function0) this.$action, (Function0) this.$subject, detail, viewModel, $composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer $composer = (Composer) composer;
                    ((Integer) changed).intValue();
                    int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
                    // Default forwards the Message followed by three Function0 callbacks to
                    // MessageActions.
                    ScreenHelpers.MessageActions((Message) this.$subject, (Function0) this.$action, (Function0) this.$detail, (Function0) this.$extra, $composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
