/*
 * Exports a contact as vCard through the view model's vCardExporter and passes the writer's result
 * to a callback.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ChatViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VCardExportCoroutine(
    // Export contacts as vCard
    private val callback: (Any?) -> Unit
) {
    suspend fun exportVCard(
        viewModel: ChatViewModel,
        exportConfig: Contact
    ) {
        val vCardExporter = viewModel.vCardExporter
        val downloaded = withContext(Dispatchers.IO) {
            vCardDownloadWriter(vCardExporter, exportConfig)
        }
        // Runs after withContext returns, so on the caller's dispatcher rather than IO.
        callback(downloaded)
    }
}
