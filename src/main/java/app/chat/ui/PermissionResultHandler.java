/*
 * Callback for a permission request result. When the Boolean argument is true, it hands its
 * captured scope, context, launcher, dialog flags, recorder and HapticFeedback to
 * ComposeDialogs.launchPermissionFlow. When it is false, it shows a short toast from a string
 * resource. It keeps no state beyond these captured references.
 */
package app.chat.ui;

import android.content.Context;
import android.widget.Toast;

import app.dialogs.ComposeDialogs;
import app.gif.HapticFeedback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class PermissionResultHandler implements Function1 {
    public final app.render.R4 launcher;
    public final Context context;
    public final CoroutineScope scope;
    public final HapticFeedback settingsUriState;
    public final f0.a0_2 showAlarmSettingsDialog;
    public final f0.a0_2 showMicSettingsDialog;
    public final f0.a0_2 showNotificationSettingsDialog;
    public final f0.a0_2 showOverlaySettingsDialog;
    public final f0.a0_2 showVoiceUnavailableDialog;
    public final VoiceRecorder viewModel;

    /**
     * Parameter order differs from field order: the scope comes first and the VoiceRecorder and
     * HapticFeedback come last. Match arguments by position against this signature, not against
     * the field list.
     */
    public PermissionResultHandler(CoroutineScope coroutineScope, Context context, app.render.R4 launcher, f0.a0_2 showMicSettingsDialog, f0.a0_2 showAlarmSettingsDialog, f0.a0_2 showOverlaySettingsDialog, f0.a0_2 showNotificationSettingsDialog, f0.a0_2 showVoiceUnavailableDialog, VoiceRecorder voiceRecorder, HapticFeedback hapticFeedback) {
        this.context = context;
        this.viewModel = voiceRecorder;
        this.settingsUriState = hapticFeedback;
        this.scope = coroutineScope;
        this.showMicSettingsDialog = showMicSettingsDialog;
        this.showAlarmSettingsDialog = showAlarmSettingsDialog;
        this.showOverlaySettingsDialog = showOverlaySettingsDialog;
        this.showNotificationSettingsDialog = showNotificationSettingsDialog;
        this.showVoiceUnavailableDialog = showVoiceUnavailableDialog;
        this.launcher = launcher;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be a Boolean. Any other type fails the cast, and null fails on
        // unboxing.
        boolean allGranted = ((Boolean) p1).booleanValue();
        if (allGranted) {
            ComposeDialogs.launchPermissionFlow(this.scope, this.context, this.launcher, this.showMicSettingsDialog, this.showAlarmSettingsDialog, this.showOverlaySettingsDialog, this.showNotificationSettingsDialog, this.showVoiceUnavailableDialog, this.viewModel, this.settingsUriState);
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, 2131821406, 0).show();
        }
        return Unit.INSTANCE;
    }
}
