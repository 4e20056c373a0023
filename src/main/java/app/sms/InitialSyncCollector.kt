package app.sms

import com.message.app.service.InitialSyncService

class InitialSyncCollector constructor(private val service: InitialSyncService) {
    /**
     * Suspends until the progress flow completes or this job is cancelled.
     */
    suspend fun run() {
        service.smsRepository.progressFlow()
            .collect(SyncProgressCollector(service))
    }
}
