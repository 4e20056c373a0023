/*
 * Resets an audio message's state when its MediaPlayer reaches the end. It turns the playing flag
 * off, sets the position to zero and releases the owner's playback slot in AudioFocusManager, then
 * rewinds the player so the next start plays from the beginning.
 */
package app.chat.ui;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Object owner;
    public final MutableState isPlaying$delegate;
    public final MutableState position$delegate;

    public AudioCompletionListener(Object obj, MutableState isPlaying, MutableState position) {
        this.owner = obj;
        this.isPlaying$delegate = isPlaying;
        this.position$delegate = position;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.isPlaying$delegate.setValue(Boolean.FALSE);
        this.position$delegate.setValue(0L);
        AudioAttributes audioAttributes = AudioFocusManager.audioAttributes;
        AudioFocusManager.releasePlayback(this.owner);
        try {
            // Exceptions from seekTo are swallowed, so the state resets above hold even if the
            // rewind fails.
            mediaPlayer.seekTo(0);
        } catch (Exception e) {
        }
    }
}
