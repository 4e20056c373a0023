/*
 * Starts a backup import: invoking the handler hands the source Uri and password to the view
 * model's importMessages, along with a PickResultHandler built from the same Uri, password, import
 * target and the five screen state holders.
 */
package app.settings.screen

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.backup.BackupImportTarget
import com.message.app.presentation.viewmodel.BackupViewModel

class BackupImportHandler(
    private val viewModel: BackupViewModel,
    private val messageCreator: BackupImportTarget,
    private val messagesState: MutableState<Uri?>,
    private val conversationsState: MutableState<Boolean>,
    private val idState: MutableState<String?>,
    private val isEmptyState: MutableState<String?>,
    private val permissionState: MutableState<Boolean>,
) {
    /**
     * Each call builds a fresh PickResultHandler and passes it the MutableState objects
     * themselves, not their current values.
     */
    operator fun invoke(uri: Uri, pw: String) {
        this.viewModel
            .importMessages(
                uri,
                pw,
                PickResultHandler(
                    messageCreator,
                    uri,
                    pw,
                    messagesState,
                    conversationsState,
                    idState,
                    isEmptyState,
                    permissionState,
                ),
            )
    }
}
