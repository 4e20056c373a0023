package app.navigation2

import androidx.biometric.BiometricManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.screen.AppLockSettingsContent
import app.settings.screen.timeoutLabels
import com.message.app.R
import com.message.app.presentation.viewmodel.AppLockSettingsViewModel
import lock.LockTimeout

/**
 * App lock settings, after ComposeHelpersKt.AppLockSettingsScreen: a Scaffold whose body is
 * [AppLockSettingsContent] and a timeout dialog (its SectionContent) over it.
 */
@Composable
fun AppLockSettingsScreen(
    onBack: () -> Unit,
    openPinScreen: () -> Unit,
    openChangePin: () -> Unit,
    viewModel: AppLockSettingsViewModel = hiltViewModel(),
) {
    val enabledState = viewModel.isEnabled.collectAsState()
    val biometricState = viewModel.biometricEnabled.collectAsState()
    val timeoutState = viewModel.timeout.collectAsState()
    val showDialog = rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    val canAuthenticate = remember(context) { BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS }
    if (showDialog.value) {
        val timeout by timeoutState
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = { TextButton(onClick = { showDialog.value = false }) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text(stringResource(R.string.settings_app_lock_when_hint)) },
            text = {
                Column {
                    LockTimeout.entries.forEach { option ->
                        ListItem(
                            headlineContent = { Text(stringResource(timeoutLabels[option.ordinal])) },
                            leadingContent = { RadioButton(selected = option == timeout, onClick = null) },
                            modifier = Modifier.clickable {
                                viewModel.setTimeout(option)
                                showDialog.value = false
                            },
                        )
                    }
                }
            },
        )
    }
    BackScaffold(stringResource(R.string.settings_app_lock_screen_label), onBack) { padding ->
        remember(viewModel, canAuthenticate, openPinScreen, openChangePin) {
            AppLockSettingsContent(openPinScreen, viewModel, canAuthenticate, showDialog, openChangePin, enabledState, biometricState, timeoutState)
        }(padding)
    }
}
