package app.sms

import android.util.Log
import com.message.app.service.InitialSyncService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InitialSyncRunner(private val service: InitialSyncService) {

    suspend fun run(scope: CoroutineScope) {
        // The collector is launched before sync so progress can be collected while sync runs.
        val collectorJob = scope.launch { InitialSyncCollector(service).run() }
        try {
            service.smsRepository.sync()
        } catch (e: Exception) {
            Log.e("InitialSyncService", "Initial sync failed", e)
        } finally {
            // The collector is cancelled because the progress flow may not end on its own. The
            // service stops whether or not sync succeeded.
            collectorJob.cancel()
            service.stopSelf()
        }
    }
}
