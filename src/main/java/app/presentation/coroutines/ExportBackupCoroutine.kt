/*
 * Exports the backup as JSON, encrypts it if a password is given, saves it and reports a Marker
 * through onResult. _isWorking and _progress are set for the whole run and reset in finally, so
 * they clear whether the export succeeds, fails or throws. Meanwhile exportJson's callback feeds
 * done/total counts into _progress.
 */
package app.presentation.coroutines

import android.util.Log
import androidx.datastore.preferences.core.edit
import app.prefs.PreferenceKeys
import app.prefs.dataStore
import app.smsbackup.SmsBackup
import com.message.app.presentation.viewmodel.BackupViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun exportBackupCoroutine(
    viewModel: BackupViewModel,
    password: String,
    onResult: (Marker) -> Unit,
) {
    viewModel._isWorking.value = true
    // Progress stays null until exportJson reports its first count.
    viewModel._progress.value = null
    try {
        // getOrThrow turns a failed Result into an exception, which the catch below reports as
        // ExportFailure.
        val json = viewModel.backupManager.exportJson { done, total -> viewModel._progress.value = BackupProgress(done, total) }.getOrThrow()
        // A blank or whitespace-only password such as "  " saves plain JSON; any other value
        // encrypts it and gives the file the json.enc suffix.
        val isEncrypted = !password.isBlank()
        val fileName: String
        val savedUri =
            if (isEncrypted) {
                // Encryption runs on the calling dispatcher; only the file write moves to
                // Dispatchers.IO.
                val encrypted = SmsBackup.encrypt(json, password)
                fileName = viewModel.backupManager.createBackupFileName("json.enc")
                withContext(Dispatchers.IO) {
                    viewModel.backupManager.saveEncryptedBackup(
                        fileName,
                        encrypted,
                    )
                }
            } else {
                fileName = viewModel.backupManager.createBackupFileName("json")
                withContext(Dispatchers.IO) {
                    viewModel.backupManager.saveToDownloads(
                        fileName,
                        "application/json",
                        json,
                    )
                }
            }
        // A null Uri from either save path means nothing was saved, so no last backup time is
        // stored.
        if (savedUri == null) {
            onResult(ExportFailure)
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            viewModel.appPreferences.context.dataStore.edit { it[PreferenceKeys.PREF_LAST_BACKUP_TIME] = currentTimeMillis }
            onResult(
                UriSuccess(
                    uri = savedUri,
                    filename = fileName,
                    encrypted = isEncrypted,
                )
            )
        }
    } catch (e: Exception) {
        Log.e("BackupVM", "Export JSON failed", e)
        onResult(ExportFailure)
    } finally {
        viewModel._progress.value = null
        viewModel._isWorking.value = false
    }
}
