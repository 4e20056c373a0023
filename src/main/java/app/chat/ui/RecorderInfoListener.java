/*
 * Listens for MediaRecorder info events and acts only on code 800, ignoring every other what and
 * extra value.
 */
package app.chat.ui;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    public final PermissionRequestTask task;

    public RecorderInfoListener(PermissionRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        // 800: maximum recording duration reached
        if (what == 800) {
            // A Handler on the main looper makes the E1.q_2 task run on the main thread.
            new Handler(Looper.getMainLooper()).post(new E1.q_2(this.task, 11));
        }
    }
}
