package app.chat

import android.util.Log

/**
 * Sweeps stale PENDING messages when the chat is opened. Any failure is
 * only logged, so it cannot break opening the chat.
 */
internal suspend fun sweepPendingCoroutine(viewModel: MessageSender) {
    try {
        viewModel.smsRepository.recoverStalePendingMms()
    } catch (e: Exception) {
        // Only logged, so the chat opens whether or not the sweep succeeds.
        Log.w("ChatVM", "Stale-PENDING sweep on chat open failed", e)
    }
}
