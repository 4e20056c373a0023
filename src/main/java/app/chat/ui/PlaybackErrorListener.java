/*
 * Handles a MediaPlayer error by setting both the playing and the loading flags to false and
 * passing the captured context to AudioFocusManager.releasePlayback.
 */
package app.chat.ui;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final Object $context;
    public final MutableState $isPlaying$delegate;
    public final MutableState $isLoading$delegate;

    public PlaybackErrorListener(Object obj, MutableState mutableState, MutableState mutableState2) {
        this.$context = obj;
        this.$isPlaying$delegate = mutableState;
        this.$isLoading$delegate = mutableState2;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Both flags are cleared before playback is released, so the UI stops showing either state
        // even if the release step throws.
        this.$isPlaying$delegate.setValue(Boolean.FALSE);
        this.$isLoading$delegate.setValue(Boolean.FALSE);
        AudioAttributes attributes = AudioFocusManager.audioAttributes;
        AudioFocusManager.releasePlayback(this.$context);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
