/*
 * Reacts to audio focus changes by stopping the playback that AudioFocusManager keeps as shared
 * static state. On a permanent loss, a transient loss or a loss that allows ducking, it pauses
 * that playback and abandons the stored focus request. Gains and any other codes do nothing.
 */
package app.chat.ui;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
        // On any focus loss, pause the current player and give the focus back.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            app.audio.Playback prev = AudioFocusManager.currentPlayback;
            if (prev != null) {
                // The shared slot is cleared before pausing. A second loss callback then finds
                // null and does nothing, and the reference is dropped even if pause throws.
                AudioFocusManager.currentPlayback = null;
                try {
                    ((Function0) prev.pause).invoke();
                } catch (Exception e) {
                    Log.w("AudioPlayback", "pausing previous player failed", e);
                }
                // Focus is abandoned only when there was a playback to stop and both the manager
                // and the stored request exist. Failures at this step are swallowed.
                android.media.AudioManager am = AudioFocusManager.audioManager;
                if (am != null) {
                    android.media.AudioFocusRequest req = AudioFocusManager.focusRequest;
                    if (req != null) {
                        try {
                            am.abandonAudioFocusRequest(req);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }
}
