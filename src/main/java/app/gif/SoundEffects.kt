/*
 * Builds a sound pool for short interface sounds and loads the tap and select clips as soon as an
 * instance is created.
 */
package app.gif

import com.message.app.R
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool

class SoundEffects(context: Context) {
    val audioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    val soundPool: SoundPool =
        SoundPool.Builder()
            .setMaxStreams(2)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            .build()

    /**
     * load returns the id at once while decoding goes on in the background, so playing it too
     * early may stay silent.
     */
    val tapSoundId: Int =
        soundPool.load(context, R.raw.sound_tap, 1)

    val selectSoundId: Int =
        soundPool.load(context, R.raw.sound_select, 1)
}
