package app.presentation.coroutines

import android.util.Log
import com.message.app.presentation.viewmodel.BackupViewModel

/**
 * Exports the messages to a CSV file in Downloads and records the export time.
 */
internal suspend fun exportBackupCsv(viewModel: BackupViewModel, callback: (Marker) -> Unit) {
    // The finally block clears this flag on success, on failure and on exception.
    viewModel._isWorking.value = true
    try {
        val csvContent = viewModel.backupManager.exportCsv()
        val csvFileName = viewModel.backupManager.createBackupFileName("csv")
        val csvUri = viewModel.backupManager.saveToDownloads(csvFileName, "text/csv", csvContent)
        // A null URI means the file was not saved. It is reported as a failure, and no backup time
        // is recorded.
        if (csvUri != null) {
            viewModel.appPreferences.setLastBackupDate(System.currentTimeMillis())
            callback(UriSuccess(uri = csvUri, filename = csvFileName, encrypted = false))
        } else {
            callback(ExportFailure)
        }
    } catch (e: Exception) {
        // Any exception becomes the same ExportFailure callback, so the caller sees one failure path.
        Log.e("BackupVM", "Export CSV failed", e)
        callback(ExportFailure)
    } finally {
        viewModel._isWorking.value = false
    }
}
