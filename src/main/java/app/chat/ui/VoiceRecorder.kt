package app.chat.ui

import android.content.Context
import android.media.MediaRecorder
import java.io.File

/**
 * Holds a [MediaRecorder] together with its output file and start time.
 */
class VoiceRecorder(val context: android.content.Context) {
    var recorder: android.media.MediaRecorder? = null
    var startTime: Long = 0L
    var outputFile: File? = null

    /** Releases the recorder, ignoring any failure, and drops the reference. */
    fun release() {
        // Any exception from release is swallowed, so the reference below is always cleared.
        try {
            recorder?.release()
        } catch (_: Exception) {}
        recorder = null
    }

    private companion object
}
