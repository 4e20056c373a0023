/*
 * A no-argument action whose behavior is chosen by the stored class id. Ids 0 and 1 give haptic
 * feedback and then pass the voice recorder and five holders to ComposeDialogs.v. Any other id,
 * which the list-based constructor always sets as 2, collects permissions to request and then
 * either runs the granted callback or starts the launcher. Both constructors fill the same fields
 * with different types, so what each field holds depends on which constructor built the object.
 */
package app.chat.ui;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import dialogs.ComposeDialogs;

import app.gif.HapticFeedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRequestTask implements Function0 {
    public final int $r8$classId;
    /**
     * The launcher in the permission variant, or the VoiceRecorder in the haptic variants.
     */
    public final Object $launcher;
    /**
     * The granted callback in the permission variant, or the HapticFeedback in the haptic
     * variants.
     */
    public final Object $onGranted;
    /**
     * Despite its name, this holds the Context in the permission variant and the fifth holder in
     * the haptic variants.
     */
    public final Object $permissionReqKey$delegate;
    /**
     * Despite its name, this holds the permission name list in the permission variant and the
     * fourth holder in the haptic variants.
     */
    public final Object $permissionRequested$delegate;
    public final f0.a0_2 $shouldShowContactsRationale;
    public final f0.a0_2 $shouldShowNotificationsRationale;
    public final f0.a0_2 $shouldShowPhoneRationale;

    /**
     * The id is fixed at 2, so invoke always takes the permission branch for objects built here.
     */
    public PermissionRequestTask(Function0 onGranted, d.h_2 launcher, List permissions, Context context, f0.a0_2 mutableState2, f0.a0_2 mutableState22, f0.a0_2 mutableState23) {
        this.$r8$classId = 2;
        this.$onGranted = onGranted;
        this.$launcher = launcher;
        this.$permissionRequested$delegate = permissions;
        this.$permissionReqKey$delegate = context;
        this.$shouldShowContactsRationale = mutableState2;
        this.$shouldShowPhoneRationale = mutableState22;
        this.$shouldShowNotificationsRationale = mutableState23;
    }

    /**
     * The caller's id picks the branch; only 0 and 1 have branches that match the types this
     * constructor stores.
     */
    public PermissionRequestTask(HapticFeedback hapticFeedback, VoiceRecorder voiceRecorder, f0.a0_2 mutableState2, f0.a0_2 mutableState22, f0.a0_2 mutableState23, f0.a0_2 mutableState24, f0.a0_2 mutableState25, int i) {
        this.$r8$classId = i;
        this.$onGranted = hapticFeedback;
        this.$launcher = voiceRecorder;
        this.$shouldShowContactsRationale = mutableState2;
        this.$shouldShowPhoneRationale = mutableState22;
        this.$shouldShowNotificationsRationale = mutableState23;
        this.$permissionRequested$delegate = mutableState24;
        this.$permissionReqKey$delegate = mutableState25;
    }

    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                ((HapticFeedback) this.$onGranted).performDefaultFeedback();
                ComposeDialogs.v((VoiceRecorder) this.$launcher, this.$shouldShowContactsRationale, this.$shouldShowPhoneRationale, this.$shouldShowNotificationsRationale, (f0.a0_2) this.$permissionRequested$delegate, (f0.a0_2) this.$permissionReqKey$delegate);
                return Unit.INSTANCE;
            case 1:
                HapticFeedback hapticFeedback = (HapticFeedback) this.$onGranted;
                hapticFeedback.getClass();
                // Passes the constant 13 on API 30 and above, and 6 below it.
                hapticFeedback.performFeedback(Build.VERSION.SDK_INT >= 30 ? 13 : 6);
                ComposeDialogs.v((VoiceRecorder) this.$launcher, this.$shouldShowContactsRationale, this.$shouldShowPhoneRationale, this.$shouldShowNotificationsRationale, (f0.a0_2) this.$permissionRequested$delegate, (f0.a0_2) this.$permissionReqKey$delegate);
                return Unit.INSTANCE;
            default:
                x3.b_2 requested = p3.s1_2.l();
                ArrayList arrayList = new ArrayList();
                // Keep only the permissions that are not granted yet
                for (Object obj : (List) this.$permissionRequested$delegate) {
                    if (p3.y1_2.h((Context) this.$permissionReqKey$delegate, (String) obj) != 0) {
                        arrayList.add(obj);
                    }
                }
                requested.addAll(arrayList);
                // Each named permission is added only when its holder reads false, and the
                // notifications permission also requires API 33 or above.
                if (!((Boolean) this.$shouldShowContactsRationale.getValue()).booleanValue()) {
                    requested.add("android.permission.READ_CONTACTS");
                }
                if (!((Boolean) this.$shouldShowPhoneRationale.getValue()).booleanValue()) {
                    requested.add("android.permission.READ_PHONE_STATE");
                }
                if (Build.VERSION.SDK_INT >= 33 && !((Boolean) this.$shouldShowNotificationsRationale.getValue()).booleanValue()) {
                    requested.add("android.permission.POST_NOTIFICATIONS");
                }
                // The result of p3.s1_2.e decides the outcome: if it is empty, the callback runs
                // at once and nothing is launched; otherwise its contents go to the launcher as a
                // String array.
                x3.b_2 pending = p3.s1_2.e(requested);
                if (pending.isEmpty()) {
                    ((Function0) this.$onGranted).invoke();
                } else {
                    ((d.h_2) this.$launcher).a0(pending.toArray(new String[0]));
                }
                return Unit.INSTANCE;
        }
    }
}
