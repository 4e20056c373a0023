/*
 * A launch action whose kind picks what goes to the captured launcher's a0 method. Kinds 0 and 2
 * send a new f.h_2 request whose field a is set to g.b_2.a. Kind 1 sends the contacts-read
 * permission name and kind 3 sends OnboardingPermissions.permissions. Any other kind sends a
 * two-entry MIME type array.
 */
package app.chat.ui;

import app.onboarding.OnboardingPermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRequestAction implements Function0 {
    public final int kind;
    public final d.h_2 launcher;

    public PermissionRequestAction(d.h_2 launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                g.b_2 mediaType = g.b_2.a;
                // A fresh request object is built on every call, so no request is shared between
                // launches.
                f.h_2 request = new f.h_2();
                request.a = mediaType;
                this.launcher.a0(request);
                return Unit.INSTANCE;
            case 1:
                this.launcher.a0("android.permission.READ_CONTACTS");
                return Unit.INSTANCE;
            case 2:
                g.b_2 mediaType2 = g.b_2.a;
                f.h_2 request2 = new f.h_2();
                request2.a = mediaType2;
                this.launcher.a0(request2);
                return Unit.INSTANCE;
            case 3:
                this.launcher.a0(OnboardingPermissions.permissions);
                return Unit.INSTANCE;
            default:
                this.launcher.a0(new String[]{"application/json", "*/*"});
                return Unit.INSTANCE;
        }
    }
}
