/*
 * Sets up process-wide services when the application starts: WorkManager gets a configuration that
 * builds workers through the injected Hilt factory, and Coil's singleton image loader is built on
 * first request. onCreate loads the SQLCipher native library, creates three notification channels,
 * enqueues five uniquely named periodic jobs, registers two activity lifecycle callbacks and
 * starts two background tasks in appScope.
 */
package com.message.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.core.app.NotificationManagerCompat
import app.di.AppLifecycleTracker
import app.di.ComponentStateSync
import app.di.ShortcutIgnitionCoroutine
import app.di.StaleSweepLifecycleCallbacks
import app.lock.PinLockManager
import app.prefs.SettingsStore
import app.sms.ConversationShortcutHelper
import app.sms.NotificationHelper
import app.update.TaskIconUpdater
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.crossfade
import com.message.app.data.worker.AutoDeleteWorker
import com.message.app.data.worker.OtpCleanupWorker
import com.message.app.data.worker.QuarantineCleanupWorker
import com.message.app.data.worker.RemoteSyncWorker
import com.message.app.data.worker.StaleMessageSweepWorker
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltAndroidApp(Application::class)
class MessageApp : Hilt_MessageApp(), Configuration.Provider, SingletonImageLoader.Factory {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var appPreferences: SettingsStore

    @Inject
    lateinit var appIconManager: TaskIconUpdater

    /**
     * Injected as dagger.Lazy, so the helper is created only on the first get() call rather than
     * at startup.
     */
    @Inject
    lateinit var conversationShortcutHelper: dagger.Lazy<ConversationShortcutHelper>

    @Inject
    lateinit var appLockManager: PinLockManager

    /**
     * SupervisorJob keeps a failure in one launched task from cancelling the scope or its other
     * tasks; work runs on the IO dispatcher.
     */
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A new Configuration is built on each read; it routes worker construction through the Hilt
     * factory so workers can receive injected dependencies.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun newImageLoader(context: Context): ImageLoader {
        val builder = ImageLoader.Builder(context).crossfade(150)
        val builder1 = ComponentRegistry.Builder()
        builder1.add(OkHttpNetworkFetcherFactory())
        // AnimatedImageDecoder relies on the platform ImageDecoder available from API 28; older
        // devices fall back to GifDecoder.
        if (Build.VERSION.SDK_INT >= 28) {
            builder1.add(AnimatedImageDecoder.Factory())
        } else {
            builder1.add(GifDecoder.Factory())
        }
        return builder.components(builder1.build()).build()
    }

    override fun onCreate() {
        // Performs Hilt field injection, so it must run before anything in this method touches the
        // lateinit properties.
        super.onCreate()
        try {
            System.loadLibrary("sqlcipher")
        } catch (e: UnsatisfiedLinkError) {
            Log.e(TAG, "SQLCipher native lib not available", e)
        }
        val systemService = getSystemService(NotificationManager::class.java)
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, which allows heads-up display; the
        // general channel's 2 is IMPORTANCE_LOW.
        val notificationChannel = NotificationChannel(
            "messages",
            getString(R.string.notification_channel_messages),
            4
        )
        notificationChannel.setDescription("Incoming message notifications")
        notificationChannel.enableVibration(true)
        notificationChannel.enableLights(true)
        val notificationChannel1 = NotificationChannel(
            "general",
            getString(R.string.notification_channel_general),
            2
        )
        notificationChannel1.setDescription("General app notifications")
        val notificationChannel2 = NotificationChannel(
            "errors",
            getString(R.string.notification_channel_errors),
            4
        )
        notificationChannel2.setDescription("Message send and download failures")
        notificationChannel2.enableVibration(true)
        // getSystemService can return null, hence the safe call; recreating an existing channel
        // updates its name and description but keeps any importance the user has changed.
        systemService?.createNotificationChannels(listOf(notificationChannel, notificationChannel1, notificationChannel2))
        // Clears any leftover notification posted with this id and no tag at every process start.
        NotificationManagerCompat.from(this).cancel(null, NotificationHelper.OTHER_NOTIFICATION_ID)
        val otpCleanupRequest = PeriodicWorkRequestBuilder<OtpCleanupWorker>(24L, TimeUnit.HOURS).addTag("otp_cleanup").build()
        // KEEP discards the new request while work with this name is still scheduled, so each app
        // start does not reset the 24-hour period.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "otp_cleanup",
            ExistingPeriodicWorkPolicy.KEEP,
            otpCleanupRequest
        )
        val autoDeleteRequest = PeriodicWorkRequestBuilder<AutoDeleteWorker>(24L, TimeUnit.HOURS).addTag("auto_delete").build()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "auto_delete",
            ExistingPeriodicWorkPolicy.KEEP,
            autoDeleteRequest
        )
        val quarantineCleanupRequest = PeriodicWorkRequestBuilder<QuarantineCleanupWorker>(24L, TimeUnit.HOURS).addTag("quarantine_cleanup").build()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "quarantine_cleanup",
            ExistingPeriodicWorkPolicy.KEEP,
            quarantineCleanupRequest
        )
        // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
        val staleMessageSweepRequest = PeriodicWorkRequestBuilder<StaleMessageSweepWorker>(15L, TimeUnit.MINUTES).addTag("stale_message_sweep").build()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "stale_message_sweep",
            ExistingPeriodicWorkPolicy.KEEP,
            staleMessageSweepRequest
        )
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Runs hourly, but each run waits until a network connection is available.
        val remoteSyncRequest = PeriodicWorkRequestBuilder<RemoteSyncWorker>(1L, TimeUnit.HOURS)
            .setConstraints(constraints)
            .addTag("remote_sync")
            .build()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "remote_sync",
            ExistingPeriodicWorkPolicy.KEEP,
            remoteSyncRequest
        )
        // Registered before any activity is created, so these callbacks see every activity of the
        // process.
        registerActivityLifecycleCallbacks(StaleSweepLifecycleCallbacks(this))
        registerActivityLifecycleCallbacks(AppLifecycleTracker(this))
        // Both tasks run concurrently on the IO dispatcher and are not awaited, so onCreate
        // returns before they finish.
        appScope.launch {
            ComponentStateSync(this@MessageApp).run()
        }
        appScope.launch {
            ShortcutIgnitionCoroutine(this@MessageApp).run()
        }
    }

    companion object {
        const val TAG: String = "MessageApp"
    }
}
