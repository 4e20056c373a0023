/*
 * Plays an optional sound, then springs an animated value toward 1, with both the sound and the
 * spring chosen by the feedback state.
 */
package app.chat.ui

import android.media.AudioManager
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.runtime.MutableState
import app.animation.Springs
import app.chat.ui.AllowlistCheckContinuation.RECEIVED_POP
import app.chat.ui.AllowlistCheckContinuation.SENT_RISE
import app.gif.SoundEffects

/** Plays the pop sound for received items when enabled, then animates the value up to 1. */
internal suspend fun playFeedbackJob(
    feedbackState: AllowlistCheckContinuation,
    soundPlayer: SoundEffects,
    pulseAnimatable: Animatable<Float, AnimationVector1D>,
    soundEnabled: MutableState<Boolean>
) {
    when (feedbackState) {
        // Sound plays only for RECEIVED_POP, with sound enabled and the ringer in normal mode, so
        // silent or vibrate mode skips it.
        RECEIVED_POP -> if (soundEnabled.value && (soundPlayer.audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL)) {
            val selectedSound = soundPlayer.selectSoundId
            val spMain = soundPlayer.soundPool
            // Full left and right volume, priority 1, no loop and normal rate.
            spMain.play(selectedSound, 1f, 1f, 1, 0, 1f)
        }
        else -> {}
    }
    if (pulseAnimatable.value < 1f)
        // SENT_RISE gets a low-bouncy, medium-low stiffness spring and the other states get the
        // default; a value already at 1 or above is not animated.
        pulseAnimatable.animateTo(1f, if (feedbackState == SENT_RISE) SpringSpec(
            Spring.DampingRatioLowBouncy,
            Spring.StiffnessMediumLow
        ) else Springs.defaultSpring())
}
