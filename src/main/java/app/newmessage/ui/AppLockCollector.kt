/*
 * Mirrors the app-lock status flow into a Compose produce-state value.
 */
package app.newmessage.ui

import androidx.compose.runtime.ProduceStateScope
import com.message.app.presentation.ui.compose.ComposeSmsActivity

suspend fun ComposeSmsActivity.collectAppLock(scope: ProduceStateScope<Boolean>) {
    // Suspends until the flow completes, pushing each emitted status into the state.
    appLockManager.lockStatus.collect { scope.value = it }
}
