package com.message.app.data.worker

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import sync.Applied
import app.remote.FailedResult
import app.remote.SyncClient
import sync.Unchanged

@HiltWorker
class RemoteSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val syncClient: SyncClient
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Every sync outcome maps to success or retry, and only a retry lets WorkManager run this
     * again with its backoff policy.
     */
    override suspend fun doWork(): Result {
        val result = syncClient.sync()
        return when (result) {
            is Applied -> {
                // An Applied result can still report applied as false. That case counts as success
                // but is not logged.
                if (result.applied) {
                    Log.i(TAG, "Applied remote config version ${result.version}")
                }
                Result.success()
            }
            is Unchanged -> Result.success()
            is FailedResult -> {
                // Network errors are retried; any other failure counts as success.
                if (result.errorCode == "network") Result.retry()
                else Result.success()
            }
        }
    }

    companion object {
        private const val TAG = "RemoteSyncWorker"
    }
}
