package app.chat.ui

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Polls the playing [MediaPlayer]'s position every 200 ms while playback runs; 0 when unavailable. */
suspend fun playbackPositionPoller(isPlaying: MutableState<Boolean>, player: MutableState<android.media.MediaPlayer?>, position: MutableState<Long>) {
    // A player error reads as position 0. The loop ends within 200 ms after isPlaying turns false.
    while (isPlaying.value) { position.value = try { player.value?.currentPosition?.toLong() ?: 0L } catch (e: Exception) { 0L }; delay(200L) }
}
