/*
 * Turns a button press or back action into a navigation step: invoke, chosen by the variant fixed
 * at construction, either pushes one of eight destinations on the captured NavController or pops
 * the back stack. Variants 8 to 15 repeat the destinations of 0 to 7 in the same order
 * (NewMessage, Search, Settings, archived, blocked, quarantined, starred, PrivateGate), 21 and 22
 * push the quarantined and blocked lists again, and every other variant, including any value above
 * 28 or below 0, pops.
 */
package app.navigation2;

import androidx.navigation.NavController;

import com.message.app.presentation.navigation.ArchivedConversations;
import com.message.app.presentation.navigation.BlockedConversations;
import com.message.app.presentation.navigation.NewMessage;
import com.message.app.presentation.navigation.PrivateGate;
import com.message.app.presentation.navigation.QuarantinedConversations;
import com.message.app.presentation.navigation.Search;
import com.message.app.presentation.navigation.Settings;
import com.message.app.presentation.navigation.Starred;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Each instance holds no state besides its variant and controller, so invoking it twice performs
 * the same step twice.
 */
public final class ScreenNavigationAction implements Function0 {
    public final int variant;
    public final NavController navigator;

    public ScreenNavigationAction(NavController navController, int variant) {
        this.variant = variant;
        this.navigator = navController;
    }

        @Override
    public final Object invoke() {
        // Pushes use the controller's default options, which do not make the push single-top, so
        // invoking a push variant twice stacks two entries for the same destination.
        switch (this.variant) {
            case 0:
                // The navigate options and extras keep their defaults (none).
                this.navigator.navigate(new NewMessage(null, null));
                return Unit.INSTANCE;

            case 1:
                this.navigator.navigate(Search.INSTANCE);
                return Unit.INSTANCE;

            case 2:
                this.navigator.navigate(Settings.INSTANCE);
                return Unit.INSTANCE;

            case 3:
                this.navigator.navigate(ArchivedConversations.INSTANCE);
                return Unit.INSTANCE;

            case 4:
                this.navigator.navigate(BlockedConversations.INSTANCE);
                return Unit.INSTANCE;

            case 5:
                this.navigator.navigate(QuarantinedConversations.INSTANCE);
                return Unit.INSTANCE;

            case 6:
                this.navigator.navigate(Starred.INSTANCE);
                return Unit.INSTANCE;

            case 7:
                // PrivateGate is pushed with default options here; SettingsNavigationAction
                // variant 2 is what later removes it from the stack.
                this.navigator.navigate(PrivateGate.INSTANCE);
                return Unit.INSTANCE;

            case 8:
                // Same push as variant 0, with a fresh NewMessage whose two arguments are null.
                this.navigator.navigate(new NewMessage(null, null));
                return Unit.INSTANCE;

            case 9:
                this.navigator.navigate(Search.INSTANCE);
                return Unit.INSTANCE;

            case 10:
                this.navigator.navigate(Settings.INSTANCE);
                return Unit.INSTANCE;

            case 11:
                this.navigator.navigate(ArchivedConversations.INSTANCE);
                return Unit.INSTANCE;

            case 12:
                this.navigator.navigate(BlockedConversations.INSTANCE);
                return Unit.INSTANCE;

            case 13:
                this.navigator.navigate(QuarantinedConversations.INSTANCE);
                return Unit.INSTANCE;

            case 14:
                this.navigator.navigate(Starred.INSTANCE);
                return Unit.INSTANCE;

            case 15:
                this.navigator.navigate(PrivateGate.INSTANCE);
                return Unit.INSTANCE;

            case 16:
                // The boolean returned by popBackStack is ignored; when there is nothing to pop it
                // returns false and this action has no visible effect.
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 17:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 18:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 19:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 20:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 21:
                // Pushes the quarantined list, as variant 5 does.
                this.navigator.navigate(QuarantinedConversations.INSTANCE);
                return Unit.INSTANCE;

            case 22:
                this.navigator.navigate(BlockedConversations.INSTANCE);
                return Unit.INSTANCE;

            case 23:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 24:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 25:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 26:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 27:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 28:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
        }
        // Reached only for variants outside 0 to 28, and behaves like the popping cases above.
        this.navigator.popBackStack();
        return Unit.INSTANCE;
    }
}
