/*
 * Runs JSON export, CSV export and backup import on viewModelScope, and exposes a working flag,
 * progress and the last backup time as StateFlows. The mutable flows are internal, so the
 * coroutine helpers, which receive this ViewModel, can reach them while the screen reads only the
 * read-only views. Results come back through the onComplete callbacks. resolveDisplayName is
 * synchronous and queries on the caller's thread.
 */
package com.message.app.presentation.viewmodel

import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.presentation.coroutines.BackupProgress as ImportProgress
import app.presentation.coroutines.ImportResult
import app.presentation.coroutines.Marker
import app.presentation.coroutines.exportBackupCoroutine
import app.presentation.coroutines.exportBackupCsv
import app.presentation.coroutines.importBackupCoroutine
import app.smsbackup.SmsBackup
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.prefs.SettingsStore
import com.message.app.domain.repository.SmsRepository
import javax.inject.Inject

@HiltViewModel
class BackupViewModel
    @Inject
    constructor(
        internal val backupManager: SmsBackup,
        internal val appPreferences: SettingsStore,
        internal val smsRepository: SmsRepository,
    ) : ViewModel() {
        internal val _isWorking = MutableStateFlow(false)
        val isWorking: StateFlow<Boolean> = _isWorking.asStateFlow()

        internal val _progress = MutableStateFlow<ImportProgress?>(null)
        val progress: StateFlow<ImportProgress?> = _progress.asStateFlow()

        // Reads 0 until the stored value arrives.
        val lastBackupDate: StateFlow<Long> =
            appPreferences.lastBackupDate.stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000L),
                0L,
            )

        // The export runs on viewModelScope, so if the ViewModel is cleared first, the work is
        // cancelled and onComplete may never run.
        fun exportJson(
            password: String = "",
            onComplete: (Marker) -> Unit,
        ) {
            viewModelScope.launch { exportBackupCoroutine(this@BackupViewModel, password, onComplete) }
        }

        fun exportCsv(onComplete: (Marker) -> Unit) {
            viewModelScope.launch { exportBackupCsv(this@BackupViewModel, onComplete) }
        }

        fun importMessages(
            uri: Uri,
            password: String = "",
            onComplete: (ImportResult) -> Unit,
        ) {
            // The helper takes onComplete before password and uri, which is not this method's
            // parameter order.
            viewModelScope.launch { importBackupCoroutine(this@BackupViewModel, onComplete, password, uri) }
        }

        /** Resolve a URI's display name via the ContentResolver, falling back to its last path segment. */
        fun resolveDisplayName(uri: Uri): String {
            return try {
                // Only DISPLAY_NAME is requested. A null cursor skips the block and falls through
                // to the path segment.
                backupManager.context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    ?.use { cursor ->
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        // getColumnIndex gives -1 for a missing column, and moveToFirst is false
                        // on an empty cursor. Both cases fall through.
                        if (nameIndex >= 0 && cursor.moveToFirst()) {
                            // The non-local return leaves the method from inside use, which still
                            // closes the cursor. A null or blank name falls through.
                            cursor.getString(nameIndex)?.takeIf { it.isNotBlank() }?.let { return it }
                        }
                    }
                uri.lastPathSegment.orEmpty()
            } catch (_: Exception) {
                // Any exception from the query or the cursor gives the same fallback. A URI with
                // no path segment yields an empty string.
                uri.lastPathSegment.orEmpty()
            }
        }
    }
