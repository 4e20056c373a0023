/*
 * Carries out a navigation step from the settings area: the variant fixed at construction makes
 * invoke either pop the captured NavController's back stack or push a destination such as
 * AppLockSettings, Appearance, SpamSettings, Backup, ScheduledMessages, Trash, Starred,
 * PrivacyPolicy or a PIN screen. Variant 2 alone replaces the PrivateGate entry with
 * PrivateConversations, and any variant outside 0 to 28 pops like the explicit popping cases.
 */
package app.navigation2;

import androidx.navigation.NavController;

import com.message.app.presentation.navigation.AppLockPin;
import com.message.app.presentation.navigation.AppLockSettings;
import com.message.app.presentation.navigation.Appearance;
import com.message.app.presentation.navigation.Backup;
import com.message.app.presentation.navigation.BlockedConversations;
import com.message.app.presentation.navigation.KidModeBlockedLog;
import com.message.app.presentation.navigation.KidModePin;
import com.message.app.presentation.navigation.PrivacyPolicy;
import com.message.app.presentation.navigation.PrivateConversations;
import com.message.app.presentation.navigation.PrivateGate;
import com.message.app.presentation.navigation.ScheduledMessages;
import com.message.app.presentation.navigation.SpamSettings;
import com.message.app.presentation.navigation.Starred;
import com.message.app.presentation.navigation.Trash;

import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Apart from the variant and the controller nothing is stored, so the action can be invoked any
 * number of times; each push adds another back stack entry.
 */
public final class SettingsNavigationAction implements Function0 {
    public final int variant;
    public final NavController navigator;

    public SettingsNavigationAction(NavController navController, int variant) {
        this.variant = variant;
        this.navigator = navController;
    }

        @Override
    public final Object invoke() {
        NavController navController;
        // Used only by variant 2; the other pushes pass no options builder.
        Function1<NavOptionsBuilder, Unit> routeLambda;
        switch (this.variant) {
            case 0:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 1:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 2:
                // This is the only push that passes an options builder instead of taking the
                // default options: RouteLambda kind 23's, popping up to PrivateGate inclusive.
                routeLambda = options -> { options.popUpTo(PrivateGate.INSTANCE, popUpTo -> { popUpTo.setInclusive(true); return Unit.INSTANCE; }); return Unit.INSTANCE; };
                // Example: with a stack ending in [..., PrivateGate], this call pops through
                // PrivateGate and leaves [..., PrivateConversations], so pressing back from the
                // private list does not land on the gate again. If PrivateGate is not on the
                // stack, nothing is popped and the new screen is simply pushed.
                this.navigator.navigate(PrivateConversations.INSTANCE, routeLambda);
                return Unit.INSTANCE;

            case 3:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 4:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 5:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 6:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 7:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 8:
                // The local is just an alias of the field; calling through navController and
                // through this.navigator is the same call.
                navController = this.navigator;
                // KidModePin is built with false here and with true in variant 26; the two
                // variants reach the same destination type and differ only in that argument.
                navController.navigate(new KidModePin(false));
                return Unit.INSTANCE;

            case 9:
                navController = this.navigator;
                navController.navigate(AppLockSettings.INSTANCE);
                return Unit.INSTANCE;

            case 10:
                navController = this.navigator;
                navController.navigate(Appearance.INSTANCE);
                return Unit.INSTANCE;

            case 11:
                navController = this.navigator;
                navController.navigate(SpamSettings.INSTANCE);
                return Unit.INSTANCE;

            case 12:
                navController = this.navigator;
                // Pushes the same blocked-conversations destination that ScreenNavigationAction
                // variants 4, 12 and 22 push.
                navController.navigate(BlockedConversations.INSTANCE);
                return Unit.INSTANCE;

            case 13:
                navController = this.navigator;
                navController.navigate(Backup.INSTANCE);
                return Unit.INSTANCE;

            case 14:
                navController = this.navigator;
                navController.navigate(ScheduledMessages.INSTANCE);
                return Unit.INSTANCE;

            case 15:
                navController = this.navigator;
                navController.navigate(Trash.INSTANCE);
                return Unit.INSTANCE;

            case 16:
                navController = this.navigator;
                navController.navigate(Starred.INSTANCE);
                return Unit.INSTANCE;

            case 17:
                navController = this.navigator;
                navController.navigate(PrivacyPolicy.INSTANCE);
                return Unit.INSTANCE;

            case 18:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 19:
                navController = this.navigator;
                // AppLockPin gets false here and true in variant 20, the same split as the
                // KidModePin pair.
                navController.navigate(new AppLockPin(false));
                return Unit.INSTANCE;

            case 20:
                navController = this.navigator;
                navController.navigate(new AppLockPin(true));
                return Unit.INSTANCE;

            case 21:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 22:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 23:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 24:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 25:
                navController = this.navigator;
                // Pushes the kid-mode blocked log, the only case here that reaches it.
                navController.navigate(KidModeBlockedLog.INSTANCE);
                return Unit.INSTANCE;

            case 26:
                navController = this.navigator;
                navController.navigate(new KidModePin(true));
                return Unit.INSTANCE;

            case 27:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 28:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
        }
        // Reached only by variants outside 0 to 28; like variants 0, 1 and the other popping
        // cases, it ignores the boolean popBackStack returns.
        this.navigator.popBackStack();
        return Unit.INSTANCE;
    }
}
