/*
 * Runs as a background job that passes an optional expected SHA-256 from its input data to the
 * update checker's download, along with a callback that publishes progress. On success it returns
 * the file's absolute path under "apk_file". On any exception it returns failure with an integer
 * code under "error_res".
 */
package com.message.app.data.worker

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.update.UpdateChecker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Downloads an update APK and returns the local file path in the output data.
 */
@HiltWorker
class UpdateDownloadWorker
@AssistedInject
constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val updateChecker: UpdateChecker,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // getString yields null when the key is absent, and that null is handed to downloadApk
        // unchanged.
        val expectedSha256 = inputData.getString("expected_sha256")
        return try {
            // Each value is published under "progress" so observers can read it while the work is
            // still running.
            val progressReporter: suspend (Int) -> Unit = { progress ->
                setProgress(workDataOf(KEY_PROGRESS to progress))
            }
            val apkFile =
                updateChecker.downloadApk(
                    applicationContext,
                    expectedSha256,
                    progressReporter,
                )
            Result.success(Data.Builder().putString(KEY_APK_FILE, apkFile.absolutePath).build())
        } catch (e: Exception) {
            Log.e(TAG, "Update download failed", e)
            val errorCode = UpdateChecker.toErrorCode(e)
            Result.failure(Data.Builder().putInt("error_res", errorCode).build())
        }
    }

    companion object {
        private const val TAG = "UpdateDownloadWorker"
        private const val KEY_APK_FILE = "apk_file"
        private const val KEY_PROGRESS = "progress"
    }
}
