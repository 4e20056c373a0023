/*
 * Draws the PIN entry screen for private conversations from a PrivateGateUiState, sending input
 * and submits to PrivateGateViewModel. Whether the screen is locked is worked out from
 * lockoutRemainingMs. While locked, the field and both buttons are disabled and a countdown
 * message is shown. An error resource shows an error line and, if it is positive, the number of
 * attempts left. An optional secondary button runs a caller-supplied action.
 */
package app.ui.conversation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.presentation.coroutines.PrivateGateUiState
import com.message.app.R
import com.message.app.presentation.viewmodel.PrivateGateViewModel
import java.util.Locale

/**
 * showSecondaryAction and onSecondaryAction come from the caller, so the view model does not
 * decide whether the second button exists.
 */
internal class PrivateGateContent(
    private val uiState: State<PrivateGateUiState>,
    private val viewModel: PrivateGateViewModel,
    private val showSecondaryAction: Boolean,
    private val onSecondaryAction: () -> Unit
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Nothing renders until the earlier lockout has been checked.
        if (uiState.value.lockoutResolved) {
            // Locked means any time remains. Zero or a negative value both count as unlocked.
            val isLocked = uiState.value.lockoutRemainingMs > 0L

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(48.dp))
                Icon(
                    imageVector = Icons.Default.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(R.string.private_gate_title),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The field shows the PIN held in state, and every edit goes to the view model, so
                // what appears is whatever the view model stores. Input is blocked while locked or
                // while a submit is in progress.
                OutlinedTextField(
                    value = uiState.value.pin,
                    onValueChange = { pin -> viewModel.onPinChange(pin) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLocked && !uiState.value.isSubmitting,
                    label = { Text(stringResource(R.string.private_gate_pin_label)) },
                    isError = uiState.value.errorRes != null,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { viewModel.submit() }),
                    singleLine = true
                )

                // Both the error line and the attempts line appear only while errorRes is set, so
                // a count of attempts left is never shown on its own.
                uiState.value.errorRes?.let { errorResId ->
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(errorResId),
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )

                    // A null count, or a count of zero, hides the line, so "0 attempts" is never
                    // shown.
                    uiState.value.attemptsLeft?.let { attempts ->
                        if (attempts > 0) {
                            Text(
                                text = pluralStringResource(
                                    R.plurals.private_gate_attempts_remaining,
                                    attempts,
                                    attempts
                                ),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }

                if (isLocked) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // Remaining lockout rounded up to whole seconds, shown as m:ss
                    val totalSeconds = (uiState.value.lockoutRemainingMs + 999) / 1000
                    // Adding 999 rounds up before dividing. For example, 61,001 ms becomes 62 s,
                    // shown as 1:02, and 1 ms becomes 1 s, shown as 0:01, so 0:00 never appears
                    // while locked.
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds % 60
                    // Locale.US keeps the digits and the colon the same whatever the device
                    // language is.
                    val timeText = String.format(Locale.US, "%d:%02d", minutes, seconds)
                    Text(
                        text = stringResource(
                            R.string.private_gate_locked_message,
                            timeText
                        ),
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // Unlock also needs at least six characters, so a five-digit PIN leaves the button
                // disabled even when not locked or submitting.
                Button(
                    onClick = { viewModel.submit() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLocked && !uiState.value.isSubmitting && uiState.value.pin.length >= 6,
                    content = { Text(stringResource(R.string.private_gate_unlock)) }
                )

                // The secondary button stays enabled during a submit. Only the lockout disables
                // it.
                if (showSecondaryAction) {
                    Spacer(modifier = Modifier.height(8.dp))
                    OutlinedButton(
                        onClick = onSecondaryAction,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isLocked,
                        content = { Text(stringResource(R.string.private_gate_use_biometric)) }
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
