/*
 * Calls appLockManager.checkLockExpired with the resume time captured at construction.
 */
package app.di

import com.message.app.MessageApp

class AppLockTimeoutCoroutine(
    private val app: MessageApp,
    private val resumeTime: Long,
) {
    suspend fun run() {
        app.appLockManager.checkLockExpired(resumeTime)
    }
}
