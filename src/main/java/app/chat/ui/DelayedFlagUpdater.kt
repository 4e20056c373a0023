package app.chat.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFlagUpdater(
    private val sourceFlag: f0.a0_2,
    private val delayedFlag: f0.a0_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val shouldDelay = (sourceFlag.value as Boolean)
        if (!shouldDelay) {
            delayedFlag.value = false
        } else {
            delay(300L)
            delayedFlag.value = true
        }
    }
}
