package app.presentation.coroutines

import com.message.app.presentation.viewmodel.SpamSettingsViewModel
import kotlinx.coroutines.withContext

/** Run the unknown-sender resweep on its dispatcher and wrap the resulting count. */
suspend fun SpamSettingsViewModel.unknownSenderResweep(): DoneResult {
    unknownSenderResweep.apply {
        // resweep runs on the dispatcher held by unknownSenderResweep, and its result is wrapped
        // in DoneResult.
        return DoneResult(withContext(dispatcher) { run() })
    }
}
