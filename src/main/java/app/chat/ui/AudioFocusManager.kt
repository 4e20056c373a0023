package app.chat.ui

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioAttributes.CONTENT_TYPE_SPEECH
import android.media.AudioAttributes.USAGE_MEDIA
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED
import android.util.Log
import app.audio.Playback

/**
 * Lets one playback at a time hold transient audio focus.
 */
internal object AudioFocusManager {

    /**
     * Shared by the single focus request built below.
     */
    @JvmField val audioAttributes = AudioAttributes.Builder()
        .setUsage(USAGE_MEDIA)
        .setContentType(CONTENT_TYPE_SPEECH)
        .build()

    private val focusListener = AudioFocusListener()
    @JvmField var currentPlayback: Playback? = null
    @JvmField var audioManager: AudioManager? = null
    /**
     * Built once and reused, so every abandon call targets the same request that was granted.
     */
    @JvmField var focusRequest: AudioFocusRequest? = null

    /**
     * Pauses and drops the current playback, if any, and abandons its focus,
     * then requests [AUDIOFOCUS_GAIN_TRANSIENT] focus for [token]. Returns false
     * only if the request is not granted; a request that throws is logged and
     * the playback is still registered.
     */
    @JvmStatic fun acquirePlayback(
        context: Context,
        token: Any,
        pause: () -> Unit
    ): Boolean {
        // Cleared before pausing, so a pause callback that calls releasePlayback finds nothing and
        // does not abandon focus twice.
        val lastPlayback = currentPlayback
        if (lastPlayback != null) {
            currentPlayback = null
            try {
                // A failing pause is only logged, so the new playback still proceeds.
                lastPlayback.pause()
            } catch (ex: Exception) {
                Log.w("AudioPlayback", "pausing previous player failed", ex)
            }
            val audioManager = audioManager
            if (audioManager != null) {
                val prevRequest = focusRequest
                if (prevRequest != null)
                    try {
                        audioManager.abandonAudioFocusRequest(prevRequest)
                    } catch (_ : Exception) { }
            }
        }

        // The application context is used, so no Activity is kept by this object.
        val audioManager = audioManager
            ?: (context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                .also { audioManager = it }

        val focusRequest = focusRequest ?: AudioFocusRequest.Builder(AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(audioAttributes)
            .setOnAudioFocusChangeListener(focusListener)
            .build()
            .also { focusRequest = it }

        try {
            // On refusal the previous playback is already dropped and nothing new is registered.
            if (audioManager.requestAudioFocus(focusRequest) != AUDIOFOCUS_REQUEST_GRANTED)
                return false
        } catch (ex: Exception) {
            Log.w("AudioPlayback", "audio focus request failed", ex)
        }
        // The stored pause callback runs when the next acquire takes over.
        currentPlayback = Playback(token, pause)
        return true
    }

    /**
     * Drops the current playback and abandons its focus, but only if it was
     * registered with this very [token].
     *
     * @see AudioManager.abandonAudioFocusRequest
     */
    @JvmStatic fun releasePlayback(token: Any) { val playback = currentPlayback
        // Identity comparison: an equal but distinct token releases nothing.
        if (playback != null && playback.token === token) {
            currentPlayback = null
            val audioManager = audioManager
            if (audioManager != null) {
                val prevRequest = focusRequest
                if (prevRequest != null)
                    try {
                        audioManager.abandonAudioFocusRequest(prevRequest)
                    } catch (_ : Exception) { }
            }
        }
    }
}
