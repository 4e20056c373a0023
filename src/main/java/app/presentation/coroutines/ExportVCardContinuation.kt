package app.presentation.coroutines

import android.net.Uri
import app.messages.Contact
import com.message.app.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Export [contact] as a vCard on the IO dispatcher and pass the result to [onResult]. */
suspend fun ChatViewModel.exportVCard(contact: Contact, onResult: (Uri) -> Unit) {
    vCardExporter.apply {
        // onResult runs on the caller's context after export returns. If export throws, onResult
        // is not called.
        onResult(withContext(Dispatchers.IO) { export(contact) })
    }
}
