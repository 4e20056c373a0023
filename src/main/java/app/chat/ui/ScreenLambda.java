/*
 * Captures the arguments of one of twenty composable calls and replays that call when invoked as a
 * two-argument e_2 with the composer. kind selects the call; first and second are untyped slots
 * whose meaning depends on kind, and onAction is always passed on as an a_2. Every branch forwards
 * the stored changed value OR 1 through d_2.Z, while the changed argument of invoke is unboxed and
 * discarded. Whichever constructor is used must put values where the chosen case casts them.
 */
package app.chat.ui;

import app.dialogs.ComposeDialogs;
import app.ui.ScreenHelpers;
import app.ui.compose.ComposeHelpersKt;
import app.kidmode.ConversationUpdates;
import app.lock.CachePolicyKt;
import app.messages.Message;
import app.prefs.ChatType;
import app.prefs.NavigationSide;
import app.prefs.TimedValue;
import app.worker.TextReader;
import app.resources.StringResources;
import app.room.RoomTransactions;
import app.screens.MainComposables;
import app.update.UpdateInfo;
import androidx.lifecycle.ViewModel;
import com.message.app.data.local.entity.ScheduledMessageEntity;
import com.message.app.presentation.viewmodel.AppLockPinViewModel;
import com.message.app.presentation.viewmodel.ArchivedViewModel;
import com.message.app.presentation.viewmodel.BlockedViewModel;
import com.message.app.presentation.viewmodel.KidModeBlockedLogViewModel;
import com.message.app.presentation.viewmodel.KidModePinViewModel;
import com.message.app.presentation.viewmodel.PrivateConversationsViewModel;
import com.message.app.presentation.viewmodel.PrivateGateViewModel;
import com.message.app.presentation.viewmodel.QuarantineViewModel;
import com.message.app.presentation.viewmodel.StarredViewModel;

import f0.d_2;
import f0.m_2;

import J3.a_2;
import J3.c_2;
import J3.e_2;

import app.presentation.coroutines.T0_2;
import r0.q_2;
import v3.y_2;

import java.util.List;

public final class ScreenLambda implements e_2 {
    /**
     * Values 0 through 18 select their own case; any other value, including 19, falls through to
     * StarredMessagesScreen.
     */
    public final int kind;

    /**
     * Must hold the type the chosen case casts it to, for example a Message for kind 0 or a c_2
     * callback for most screen cases. A wrong type surfaces as a ClassCastException only when
     * invoke runs.
     */
    public final Object first;
    public final Object second;
    public final a_2 onAction;
    public final int changed;

    /**
     * Puts the callback in first and the view model in second, the layout that cases 3, 4, 5, 7,
     * 11 and the default case read.
     */
    public ScreenLambda(a_2 onAction, v3.c_2 callback, ViewModel viewModel, int changed, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.first = callback;
        this.second = viewModel;
        this.changed = changed;
    }

    /**
     * Stores the same fields as the next constructor with no conversion; only the parameter order
     * differs, with onAction placed between first and second.
     */
    public ScreenLambda(Object first, a_2 onAction, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.onAction = onAction;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Stores first, second and onAction as given; the caller sets kind explicitly.
     */
    public ScreenLambda(Object first, Object second, a_2 onAction, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.onAction = onAction;
        this.changed = changed;
    }

    /**
     * Fixes kind at 1 and stores text in second and function1 in first. Case 1 reads them back
     * from there and passes the text first to MessageBanner.
     */
    public ScreenLambda(String text, c_2 function1, a_2 function0, int changed) {
        this.kind = 1;
        this.second = text;
        this.first = function1;
        this.onAction = function0;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        int kind = this.kind;
        m_2 composer = (m_2) obj;
        ((Integer) changedArg).intValue();
        switch (kind) {
            // Case 0 reads first as the Message and second as the String, then passes onAction
            // last.
            case 0: {
                // Example: a stored changed of 8 becomes 9 before d_2.Z, while a value that is
                // already odd is unchanged by the OR.
                int changedFlags = d_2.Z(this.changed | 1);
                ComposeDialogs.MessageActionDialog((Message) this.first, (String) this.second, this.onAction, composer, changedFlags);
                return y_2.a;
            }
            case 1: {
                int changedFlags = d_2.Z(this.changed | 1);
                StringResources.MessageBanner((String) this.second, (c_2) this.first, this.onAction, composer, changedFlags);
                return y_2.a;
            }
            // Case 2 passes onAction between the DetectedEvent in first and the q_2 in second.
            case 2: {
                int changedFlags = d_2.Z(this.changed | 1);
                NaturalDateParser.renderDateLabel((DetectedEvent) this.first, this.onAction, (q_2) this.second, composer, changedFlags);
                return y_2.a;
            }
            // Screen cases 3 to 8, 11, 12 and the default all pass onAction first, then first,
            // then second. Cases 6, 8 and 12 expect an a_2 in first; the others expect a c_2.
            case 3: {
                int changedFlags = d_2.Z(this.changed | 1);
                MainComposables.ArchivedScreen(this.onAction, (c_2) this.first, (ArchivedViewModel) this.second, composer, changedFlags);
                return y_2.a;
            }
            case 4: {
                int changedFlags = d_2.Z(this.changed | 1);
                CachePolicyKt.BlockedScreen(this.onAction, (c_2) this.first, (BlockedViewModel) this.second, composer, changedFlags);
                return y_2.a;
            }
            case 5: {
                int changedFlags = d_2.Z(this.changed | 1);
                ComposeHelpersKt.PrivateConversationsScreen(this.onAction, (c_2) this.first, (PrivateConversationsViewModel) this.second, composer, changedFlags);
                return y_2.a;
            }
            case 6: {
                int changedFlags = d_2.Z(this.changed | 1);
                ScreenHelpers.PrivateGateScreen(this.onAction, (a_2) this.first, (PrivateGateViewModel) this.second, composer, changedFlags);
                return y_2.a;
            }
            case 7: {
                int changedFlags = d_2.Z(this.changed | 1);
                TextReader.QuarantineScreen(this.onAction, (c_2) this.first, (QuarantineViewModel) this.second, composer, changedFlags);
                return y_2.a;
            }
            case 8: {
                int changedFlags = d_2.Z(this.changed | 1);
                CachePolicyKt.AppLockPinScreen(this.onAction, (a_2) this.first, (AppLockPinViewModel) this.second, composer, changedFlags);
                return y_2.a;
            }
            // Cases 9, 10, 13, 15 and 17 pass first, then second, then onAction; case 13 expects a
            // List and an e_2 rather than a c_2.
            case 9: {
                int changedFlags = d_2.Z(this.changed | 1);
                ComposeHelpersKt.ShowSnackbarContent((TimedValue) this.first, (c_2) this.second, this.onAction, composer, changedFlags);
                return y_2.a;
            }
            case 10: {
                int changedFlags = d_2.Z(this.changed | 1);
                ScreenHelpers.StatusBanner((T0_2) this.first, (c_2) this.second, this.onAction, composer, changedFlags);
                return y_2.a;
            }
            case 11: {
                int changedFlags = d_2.Z(this.changed | 1);
                TextReader.KidModeBlockedLogScreen(this.onAction, (c_2) this.first, (KidModeBlockedLogViewModel) this.second, composer, changedFlags);
                return y_2.a;
            }
            case 12: {
                int changedFlags = d_2.Z(this.changed | 1);
                ConversationUpdates.KidModePinScreen(this.onAction, (a_2) this.first, (KidModePinViewModel) this.second, composer, changedFlags);
                return y_2.a;
            }
            case 13: {
                int changedFlags = d_2.Z(this.changed | 1);
                RoomTransactions.ContentList((List) this.first, (e_2) this.second, this.onAction, composer, changedFlags);
                return y_2.a;
            }
            // Cases 14, 16 and 18 pass first, then onAction, then an a_2 taken from second.
            case 14: {
                int changedFlags = d_2.Z(this.changed | 1);
                StringResources.ScheduledMessageRow((ScheduledMessageEntity) this.first, this.onAction, (a_2) this.second, composer, changedFlags);
                return y_2.a;
            }
            case 15: {
                int changedFlags = d_2.Z(this.changed | 1);
                MainComposables.NavigationItem((NavigationSide) this.first, (c_2) this.second, this.onAction, composer, changedFlags);
                return y_2.a;
            }
            case 16: {
                int changedFlags = d_2.Z(this.changed | 1);
                MainComposables.UpdateDialog((UpdateInfo) this.first, this.onAction, (a_2) this.second, composer, changedFlags);
                return y_2.a;
            }
            case 17: {
                int changedFlags = d_2.Z(this.changed | 1);
                MainComposables.ChatTypeOption((ChatType) this.first, (c_2) this.second, this.onAction, composer, changedFlags);
                return y_2.a;
            }
            case 18: {
                int changedFlags = d_2.Z(this.changed | 1);
                ComposeHelpersKt.MessageDetailItem((Message) this.first, this.onAction, (a_2) this.second, composer, changedFlags);
                return y_2.a;
            }
            default: {
                int changedFlags = d_2.Z(this.changed | 1);
                ComposeHelpersKt.StarredMessagesScreen(this.onAction, (c_2) this.first, (StarredViewModel) this.second, composer, changedFlags);
                return y_2.a;
            }
        }
    }
}
