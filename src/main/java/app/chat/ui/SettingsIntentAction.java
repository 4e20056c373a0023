/*
 * Opens one Android settings screen, chosen by kind, and returns Unit. Kind 0 asks for exact alarm
 * access and kinds 1, 3 and 4 open the screen from PermissionRequestScreenKt.openAppSettings.
 * Kinds 2 and 5 open this app's notification settings, kind 6 opens the default apps settings, and
 * any other value opens this app's details page. Kinds 0 to 4 swallow any exception from starting
 * the activity, while 5, 6 and the default let it reach the caller.
 */
package app.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.onboarding.PermissionRequestScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsIntentAction implements Function0 {
    public final int kind;
    public final Context context;

    public SettingsIntentAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // On API levels below 31 this kind does nothing, because the exact-alarm settings
                // action exists only from API 31.
                if (Build.VERSION.SDK_INT >= 31) {
                    try {
                        // The package: URI points the settings screen at this app.
                        Uri uri = Uri.parse("package:" + this.context.getPackageName());
                        Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", uri);
                        this.context.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                try {
                    this.context.startActivity(PermissionRequestScreenKt.openAppSettings(this.context));
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            }
            case 2: {
                try {
                    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    // The APP_PACKAGE extra tells the notification settings screen which app to
                    // show.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", this.context.getPackageName());
                    this.context.startActivity(intent);
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            }
            case 3: {
                try {
                    this.context.startActivity(PermissionRequestScreenKt.openAppSettings(this.context));
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            }
            case 4: {
                try {
                    this.context.startActivity(PermissionRequestScreenKt.openAppSettings(this.context));
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // Builds the same intent as kind 2 through setAction, but has no try, so a failure
                // to start the activity throws to the caller.
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", this.context.getPackageName());
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 6: {
                Intent intent = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            }
            // Any kind above 6 or below 0 lands here.
            default: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.parse("package:" + this.context.getPackageName());
                intent.setData(uri);
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
