/*
 * Launches the shortcut listener's refresh and collect jobs in the listener's own scope and
 * returns without awaiting them; exceptions while getting the listener or launching are logged
 * only.
 */
package app.di

import android.util.Log
import app.sms.ShortcutCollectJob
import app.sms.ShortcutRefreshJob
import com.message.app.MessageApp
import kotlinx.coroutines.launch

class ShortcutIgnitionCoroutine(private val app: MessageApp) {

    suspend fun run() {
        try {
            val listener = app.conversationShortcutHelper.get()
            // Only the run that flips initialized from false to true launches the jobs.
            val alreadyIgnited = !listener.initialized.compareAndSet(false, true)
            if (!alreadyIgnited) {
                val scope = listener.scope
                scope.launch {
                    ShortcutRefreshJob(listener).run()
                }
                scope.launch {
                    ShortcutCollectJob(listener).run()
                }
            }
        } catch (e: Exception) {
            Log.w("MessageApp", "Conversation shortcut ignition failed", e)
        }
    }
}
