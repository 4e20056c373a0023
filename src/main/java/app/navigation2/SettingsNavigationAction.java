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
import com.message.app.presentation.navigation.ScheduledMessages;
import com.message.app.presentation.navigation.SpamSettings;
import com.message.app.presentation.navigation.Starred;
import com.message.app.presentation.navigation.Trash;

import app.navigation.RouteLambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Each variant is one fixed action on the navigator. Variants are matched by number, and any value
 * outside 0–28 pops.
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
        RouteLambda routeLambda;
        switch (this.variant) {
            case 0:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 1:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 2:
                // This is the only push that passes a RouteLambda as the options builder instead
                // of taking the default options.
                routeLambda = new RouteLambda(23);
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
                navController = this.navigator;
                // The boolean is part of the destination object. Variant 26 pushes KidModePin with
                // true, so the two entries differ only in that flag.
                NavController.navigate$default(navController, new KidModePin(false), null, 6);
                return Unit.INSTANCE;

            case 9:
                navController = this.navigator;
                NavController.navigate$default(navController, AppLockSettings.INSTANCE, null, 6);
                return Unit.INSTANCE;

            case 10:
                navController = this.navigator;
                NavController.navigate$default(navController, Appearance.INSTANCE, null, 6);
                return Unit.INSTANCE;

            case 11:
                navController = this.navigator;
                NavController.navigate$default(navController, SpamSettings.INSTANCE, null, 6);
                return Unit.INSTANCE;

            case 12:
                navController = this.navigator;
                NavController.navigate$default(navController, BlockedConversations.INSTANCE, null, 6);
                return Unit.INSTANCE;

            case 13:
                navController = this.navigator;
                NavController.navigate$default(navController, Backup.INSTANCE, null, 6);
                return Unit.INSTANCE;

            case 14:
                navController = this.navigator;
                NavController.navigate$default(navController, ScheduledMessages.INSTANCE, null, 6);
                return Unit.INSTANCE;

            case 15:
                navController = this.navigator;
                NavController.navigate$default(navController, Trash.INSTANCE, null, 6);
                return Unit.INSTANCE;

            case 16:
                navController = this.navigator;
                NavController.navigate$default(navController, Starred.INSTANCE, null, 6);
                return Unit.INSTANCE;

            case 17:
                navController = this.navigator;
                NavController.navigate$default(navController, PrivacyPolicy.INSTANCE, null, 6);
                return Unit.INSTANCE;

            case 18:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 19:
                navController = this.navigator;
                // The false and true forms of AppLockPin at 19 and 20 are separate destinations.
                // Swapping the variants swaps which one opens.
                NavController.navigate$default(navController, new AppLockPin(false), null, 6);
                return Unit.INSTANCE;

            case 20:
                navController = this.navigator;
                NavController.navigate$default(navController, new AppLockPin(true), null, 6);
                return Unit.INSTANCE;

            case 21:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            // The boolean result of popBackStack is dropped. When nothing can be popped, nothing
            // happens and no error is raised.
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
                NavController.navigate$default(navController, KidModeBlockedLog.INSTANCE, null, 6);
                return Unit.INSTANCE;

            case 26:
                navController = this.navigator;
                NavController.navigate$default(navController, new KidModePin(true), null, 6);
                return Unit.INSTANCE;

            case 27:
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            case 28:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
        }
        // Negative variants and variants above 28 reach this point and pop, the same as the
        // explicit pop variants.
        this.navigator.popBackStack();
        return Unit.INSTANCE;
    }
}
