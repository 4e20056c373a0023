package com.message.app.data.worker

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.remote.SyncUpdate
import app.remote.Failed
import app.remote.SyncClient
import app.remote.NoSyncToken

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
            is SyncUpdate -> {
                // A SyncUpdate can still report changed as false. That case counts as success
                // but is not logged.
                if (result.changed) {
                    Log.i(TAG, "Applied remote config version ${result.version}")
                }
                Result.success()
            }
            is NoSyncToken -> Result.success()
            is Failed -> {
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
