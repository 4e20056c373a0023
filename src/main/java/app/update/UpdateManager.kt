/*
 * Holds the update flow's state and starts the APK download as WorkManager work. The state starts
 * at SettingsKey and is exposed read-only through stateFlow, while the package's extension
 * functions change it. startDownload takes the info from an Available state, or from a Failed
 * state that carries one. It marks Downloading at 0, enqueues the work and launches a main-thread
 * coroutine that waits for the work's outcome.
 */
package app.update

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.message.app.data.worker.UpdateDownloadWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateManager @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val updateChecker: UpdateChecker,
) {

    internal val state: MutableStateFlow<ProgressState> =
        MutableStateFlow(SettingsKey)
    val stateFlow: StateFlow<ProgressState> = state.asStateFlow()

    /**
     * The separate Job ties launched coroutines to this singleton rather than to any screen, and
     * Main.immediate runs state updates on the main thread.
     */
    internal val scope: CoroutineScope =
        CoroutineScope(Job() + Dispatchers.Main.immediate)
    private var downloadJob: Job? = null

    fun startDownload() {
        val info = when (val s = state.value) {
            is Available -> s.info
            is Failed -> s.info ?: return
            else -> return
        }
        // The worker receives only the expected SHA-256 as input.
        state.value = Downloading(info, 0f)
        val inputData = workDataOf("expected_sha256" to info.sha256)
        val requestBuilder = OneTimeWorkRequest.Builder(UpdateDownloadWorker::class.java)
        requestBuilder.setInputData(inputData)
        val workRequest = requestBuilder.build()

        val wm = WorkManager.getInstance(context)
        // REPLACE means a second startDownload cancels the earlier download queued under the same
        // name instead of running both.
        wm.enqueueUniqueWork(
            "update_download",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        // Cancelling the earlier watcher leaves one coroutine writing the outcome, the one for the
        // newest work request.
        downloadJob?.cancel()
        downloadJob = scope.launch {
            queryWorkInfo(workRequest.id, info)
        }
    }
}
