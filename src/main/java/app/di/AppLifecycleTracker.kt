/*
 * Counts started activities to detect leaving and returning to the foreground. Leaving records
 * pendingTime and launches AppLockCoroutine in appScope; returning cancels that job and launches
 * AppLockTimeoutCoroutine with the return time, both keyed on startedCount reaching or leaving
 * zero.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.message.app.MessageApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppLifecycleTracker(private val app: MessageApp) : Application.ActivityLifecycleCallbacks {

    private var startedCount = 0
    private var refreshJob: Job? = null

    override fun onActivityStarted(activity: Activity) {
        // First visible activity: drop the pending lock job and check the lock against the elapsed time
        if (startedCount == 0) {
            // Cancelling here stops a lock job that is still suspended if the user returns
            // quickly.
            refreshJob?.cancel()
            refreshJob = null
            // Monotonic clock, the same source as pendingTime.
            val resumeTime = SystemClock.elapsedRealtime()
            app.appScope.launch {
                AppLockTimeoutCoroutine(app, resumeTime).run()
            }
        }
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Clamped so a stop without a matching start can't push the count below zero.
        startedCount = (startedCount - 1).coerceAtLeast(0)
        // Last activity stopped: remember when the app went to the background
        if (startedCount == 0) {
            app.appLockManager.pendingTime = SystemClock.elapsedRealtime()
            refreshJob = app.appScope.launch {
                AppLockCoroutine(app).run()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }
    override fun onActivityPaused(activity: Activity) {
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
    override fun onActivityDestroyed(activity: Activity) {
    }
    override fun onActivityResumed(activity: Activity) {
    }
}
