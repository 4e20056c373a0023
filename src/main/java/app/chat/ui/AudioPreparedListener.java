/*
 * Finishes the asynchronous preparation of an audio message's MediaPlayer. It clears the preparing
 * flag and stores the player's duration if no positive duration is known yet. It then starts
 * playback only if AudioFocusManager.acquirePlayback grants it for the owner, passing on the
 * captured callback unchanged. The state objects are the ones AudioToggleAction and the other
 * listeners also write.
 */
package app.chat.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Context context;
    public final MutableState duration$delegate;
    public final MutableState isPlaying$delegate;
    public final MutableState isPreparing$delegate;
    public final Object owner;
    public final Function0 callback;

    public AudioPreparedListener(Context context, Object obj, Function0 function0, MutableState isPreparing, MutableState duration, MutableState isPlaying) {
        this.context = context;
        this.owner = obj;
        this.callback = function0;
        this.isPreparing$delegate = isPreparing;
        this.duration$delegate = duration;
        this.isPlaying$delegate = isPlaying;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Boolean bool = Boolean.FALSE;
        // Preparing is cleared before the focus check, so the loading state ends even when
        // playback is refused.
        this.isPreparing$delegate.setValue(bool);
        MutableState duration = this.duration$delegate;
        // Take the duration from the player only when none is known yet
        if (((Number) duration.getValue()).longValue() <= 0) {
            duration.setValue(Long.valueOf(mediaPlayer.getDuration()));
        }
        AudioAttributes audioAttributes = AudioFocusManager.audioAttributes;
        Context context = this.context;
        Object obj = this.owner;
        Function0 function0 = this.callback;
        // When acquirePlayback returns false, the player stays prepared but not started and
        // isPlaying keeps its old value. A later toggle can then resume it through
        // AudioToggleAction's existing-player branch.
        if (AudioFocusManager.acquirePlayback(context, obj, function0)) {
            mediaPlayer.start();
            this.isPlaying$delegate.setValue(Boolean.TRUE);
        }
    }
}
