package app.mms

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.message.app.domain.repository.SmsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Observes the SMS table for external changes and, after a short delay,
 * runs a message status sync. A newer change cancels the pending sync.
 */
class SmsContentObserver @Inject constructor(
    private val repository: SmsRepository
) : ContentObserver(Handler(Looper.getMainLooper())) {

    val pendingJob = java.util.concurrent.atomic.AtomicReference<Job?>(null)

    /** Activities that registered this observer; only the first registers it, the last unregisters. */
    val registrations = java.util.concurrent.atomic.AtomicInteger(0)
    private val pendingCount = java.util.concurrent.atomic.AtomicInteger(0)
    /**
     * SupervisorJob keeps one failed sync from cancelling the scope for later changes.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        // The job starts lazily so it is stored in pendingJob before it runs. A burst of changes
        // within 500 ms therefore ends in one sync.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            delay(500)
            try {
                // Only SmsRepositoryImpl triggers a sync, and any other repository type does
                // nothing.
                repository.syncMessageStatuses()
            } catch (_: Exception) {
            }
        }
        // The atomic swap cancels the previously pending job, even if it is still in its delay.
        pendingJob.getAndSet(job)?.cancel()
        job.start()
    }

    companion object {
        val OBSERVED_URI: Uri = Uri.parse("content://sms")
    }
}
