/*
 * Imports a backup from sourceUri and reports an ImportResult through onResult. The import only
 * runs when smsRepository.isDefaultSmsApp returns true. _isWorking and _progress are set during
 * the run and reset in finally on every outcome.
 */
package app.presentation.coroutines

import android.net.Uri
import android.util.Log
import app.smsbackup.BackupJsonException
import app.smsbackup.DecryptionException
import com.message.app.presentation.viewmodel.BackupViewModel

internal suspend fun importBackupCoroutine(
    viewModel: BackupViewModel,
    onResult: (ImportResult) -> Unit,
    password: String,
    sourceUri: Uri,
) {
    viewModel._isWorking.value = true
    viewModel._progress.value = null
    try {
        if (!viewModel.smsRepository.isDefaultSmsApp()) {
            onResult(NoDefaultSmsApp)
        } else {
            // Both import paths share this callback, so either one reports its done/total counts
            // into _progress.
            val progress: suspend (Int, Int) -> Unit = { done, total -> viewModel._progress.value = BackupProgress(done, total) }
            // A non-blank password routes to restoreFromUri; a blank or whitespace-only one uses
            // importFromUri.
            val result =
                if (!password.isBlank()) {
                    // getOrThrow rethrows a failed Result so that the typed catches below can map
                    // it to a specific result.
                    viewModel.backupManager.restoreFromUri(sourceUri, password, progress).getOrThrow()
                } else {
                    viewModel.backupManager.importFromUri(sourceUri, progress).getOrThrow()
                }
            onResult(
                ImportSuccess(result.imported, result.skipped, result.failed)
            )
        }
    } catch (e: DecryptionException) {
        Log.e("BackupVM", "Import failed: decryption", e)
        onResult(ImportDecryptionError)
    } catch (e: BackupJsonException) {
        Log.e("BackupVM", "Import failed: format", e)
        onResult(ImportFormatError)
    } catch (e: Exception) {
        Log.e("BackupVM", "Import failed", e)
        onResult(ImportFailed)
    } finally {
        viewModel._progress.value = null
        viewModel._isWorking.value = false
    }
}
