package com.message.app.presentation.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import app.sms.NotificationHelper
import com.message.app.data.provider.ContactsProvider
import com.message.app.domain.repository.ConversationRepository
import app.mms.SmsContentObserver
import app.prefs.SettingsStore
import androidx.fragment.app.FragmentActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.theme.ThemeChangeHandler
import app.ui.inject.appNavigation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Single activity that hosts the entire Compose UI.
 */
@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var smsContentObserver: SmsContentObserver
    @Inject lateinit var threadRepository: ConversationRepository
    @Inject lateinit var contactsProvider: ContactsProvider
    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var settingsStore: SettingsStore

    var isReady = false

    // Holds the target threadId when opened from a notification.
    private val pendingThreadId = MutableStateFlow(-1L)

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen picks the API 31 implementation or the older one. It is installed,
        // with its keep-on-screen condition, before super.onCreate.
        val splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition(ThemeChangeHandler(this))

        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Only the first registration attaches the observer to the resolver.
        if (smsContentObserver.registrations.getAndIncrement() == 0) {
            // Passing true for notifyForDescendants also reports changes to URIs beneath
            // OBSERVED_URI.
            contentResolver.registerContentObserver(SmsContentObserver.OBSERVED_URI, true, smsContentObserver)
        }

        if (savedInstanceState == null) {
            // A relaunch from recents delivers the original intent again, so its thread_id is
            // ignored to avoid reopening an old notification target.
            val fromSystemLaunch = (intent?.flags ?: 0).and(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
            if (!fromSystemLaunch) {
                // A missing extra leaves -1, meaning no thread to open.
                pendingThreadId.value = intent?.getLongExtra("thread_id", -1L) ?: -1L
            }
        } else {
            // Restore the notification target after process death / config change.
            pendingThreadId.value = savedInstanceState.getLong("pending_notification_thread_id", -1L)
        }

        lifecycleScope.launch {
            val threadIds = threadRepository.getAllIds()
            // With no threads there is nothing to build, so the snippet and address lookups are
            // skipped.
            if (threadIds.isEmpty()) return@launch

            val snippets = threadRepository.getLastMessages(threadIds)
            val addresses = contactsProvider.getAddressesForThreads(threadIds)

            notificationHelper.buildPlaceholderNotifications(
                activity = this@MainActivity,
                lifecycleScope = lifecycleScope,
                threadIds = threadIds,
                snippets = snippets,
                addresses = addresses,
            )
        }

        setContent {
            // Boolean? prevents a brief wrong-theme flash: stays null (nothing drawn) until the setting has been read.
            val darkTheme: Boolean? = settingsStore.darkTheme.collectAsState(initial = null).value
            if (darkTheme == null) return@setContent
            isReady = true

            appNavigation(pendingThreadIdFlow = pendingThreadId, darkTheme)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets later intent reads see this one.
        setIntent(intent)
        val tid = intent.getLongExtra("thread_id", -1L)
        // Only a positive id replaces the pending target, so an intent without thread_id keeps the
        // current one.
        if (tid > 0) pendingThreadId.value = tid
    }

    override fun onResume() {
        super.onResume()
        // Invalidate the contacts cache.
        contactsProvider.cachedContacts = null
        contactsProvider.lookupCache.evictAll()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onCreate.
        outState.putLong("pending_notification_thread_id", pendingThreadId.value)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the last unregistration detaches the observer and cancels its pending job.
        if (smsContentObserver.registrations.getAndUpdate { if (it > 0) it - 1 else 0 } == 1) {
            contentResolver.unregisterContentObserver(smsContentObserver)
            smsContentObserver.pendingJob.getAndSet(null)?.cancel(null)
        }
    }

    private companion object
}
