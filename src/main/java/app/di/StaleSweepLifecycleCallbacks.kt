package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.message.app.MessageApp
import com.message.app.data.worker.StaleMessageSweepWorker

/**
 * Schedules a one-off [StaleMessageSweepWorker] each time the app comes to the
 * foreground (the first activity starts). The unique work keeps an already
 * queued sweep instead of adding another one.
 */
class StaleSweepLifecycleCallbacks(
    private val app: MessageApp,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Started minus stopped activities. Moving between activities keeps it above zero, so that
     * never queues a sweep.
     */
    private var startedCount = 0

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        // Only the transition from no started activity to one counts as coming to the foreground.
        if (startedCount == 0) {
            WorkManager.getInstance(app).enqueueUniqueWork(
                "stale_message_sweep_now",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(StaleMessageSweepWorker::class.java).build(),
            )
        }
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Clamped at zero so an unmatched stop cannot make the next start miss the foreground
        // check.
        startedCount = (startedCount - 1).coerceAtLeast(0)
    }
}
