/*
 * A play/pause toggle for one audio message, driven by shared Compose state. While playing, it
 * pauses and releases the owner's playback slot. While paused with a player already built, it
 * takes the slot again and resumes. With no player yet, it builds one, attaches the prepared,
 * completion and error listeners to the same state objects and starts asynchronous preparation. In
 * that case playback begins later in AudioPreparedListener, not here.
 */
package app.chat.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AudioToggleAction implements Function0 {
    public final MutableState duration$delegate;
    public final Object owner;
    public final Context context;
    public final Function0 callback;
    public final String uri;
    /**
     * Holds the MediaPlayer built on first play; it is null until then and reused by every later
     * toggle.
     */
    public final MutableState player;
    public final MutableState isPlaying$delegate;
    public final MutableState isPreparing$delegate;
    public final MutableState position$delegate;

    public AudioToggleAction(Object obj, Context context, Function0 function0, String str, MutableState player, MutableState isPlaying, MutableState isPreparing, MutableState duration, MutableState position) {
        this.owner = obj;
        this.context = context;
        this.callback = function0;
        this.uri = str;
        this.player = player;
        this.isPlaying$delegate = isPlaying;
        this.isPreparing$delegate = isPreparing;
        this.duration$delegate = duration;
        this.position$delegate = position;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String str = this.uri;
        MutableState duration = this.duration$delegate;
        MutableState position = this.position$delegate;
        MutableState player = this.player;
        MediaPlayer mediaPlayer = (MediaPlayer) player.getValue();
        MutableState isPlaying = this.isPlaying$delegate;
        boolean playing = ((Boolean) isPlaying.getValue()).booleanValue();
        Object obj = this.owner;
        if (playing) {
            if (mediaPlayer != null) {
                try {
                    // Pause errors are ignored so that the flag below is still cleared and the
                    // slot released.
                    mediaPlayer.pause();
                } catch (Exception e) {
                }
            }
            isPlaying.setValue(Boolean.FALSE);
            AudioFocusManager.releasePlayback(obj);
        } else {
            Context context = this.context;
            Function0 function0 = this.callback;
            if (mediaPlayer != null) {
                // If the slot is refused, nothing changes and isPlaying stays false.
                if (AudioFocusManager.acquirePlayback(context, obj, function0)) {
                    try {
                        mediaPlayer.start();
                        isPlaying.setValue(Boolean.TRUE);
                    } catch (Exception e2) {
                        Log.e("AudioMessagePlayer", "resume failed", e2);
                        AudioFocusManager.releasePlayback(obj);
                    }
                }
            } else {
                MutableState isPreparing = this.isPreparing$delegate;
                // While a first preparation is pending, further taps do nothing, so a second
                // player is not built over the first.
                if (!((Boolean) isPreparing.getValue()).booleanValue()) {
                    try {
                        MediaPlayer newPlayer = new MediaPlayer();
                        newPlayer.setAudioAttributes(AudioFocusManager.audioAttributes);
                        newPlayer.setDataSource(context, Uri.parse(str));
                        AudioPreparedListener audioPreparedListener = new AudioPreparedListener(context, obj, function0, isPreparing, duration, isPlaying);
                        // The listeners are attached before prepareAsync so that the prepared,
                        // completion and error events reach the shared state.
                        newPlayer.setOnPreparedListener(audioPreparedListener);
                        newPlayer.setOnCompletionListener(new AudioCompletionListener(obj, isPlaying, position));
                        newPlayer.setOnErrorListener(new PlaybackErrorListener(obj, isPreparing, isPlaying));
                        // Preparing is set before prepareAsync, and the player is stored only
                        // after it. If any earlier step throws, the catch clears preparing and the
                        // player state stays null, so the next tap starts over.
                        isPreparing.setValue(Boolean.TRUE);
                        newPlayer.prepareAsync();
                        player.setValue(newPlayer);
                    } catch (Exception e3) {
                        Log.e("AudioMessagePlayer", "play failed for " + str, e3);
                        isPreparing.setValue(Boolean.FALSE);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
