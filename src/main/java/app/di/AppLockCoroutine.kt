/*
 * Runs appLockManager.lockAfterTimeout as the body of a launched coroutine.
 */
package app.di

import com.message.app.MessageApp

class AppLockCoroutine(
    private val app: MessageApp,
) {
    suspend fun run() {
        app.appLockManager.lockAfterTimeout()
    }
}
