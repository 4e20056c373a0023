/*
 * Draws the PIN lock screen as a centered, scrollable column. The column holds a lock icon, a
 * title and hint, a masked numeric PIN field, error and attempts messages, a lockout countdown,
 * the unlock button and an optional fingerprint button. Every displayed value comes from pinState,
 * read on each composition, plus the isBusy and showBiometric flags supplied by the caller. Typed
 * digits and the keyboard Done action reach the view model through remembered AppLockActions
 * handlers, while fingerprint clicks go straight to onBiometricClick.
 */
package app.lock.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.presentation.coroutines.AppLockUiState
import com.message.app.R
import com.message.app.presentation.viewmodel.AppLockViewModel
import java.util.Locale

class AppLockScreenContent(
    val isBusy: Boolean,
    val viewModel: AppLockViewModel,
    val showBiometric: Boolean,
    val onBiometricClick: () -> Unit,
    val pinState: State<AppLockUiState>
) {

    @Composable
    operator fun invoke() {
        // Reading pinState.value during composition subscribes this screen to the state, so any
        // change to the UI state redraws it.
        val pin = pinState.value.pin
        val errorRes = pinState.value.errorRes
        val attemptsLeft =
            pinState.value.attemptsLeft
        val lockoutRemainingMs =
            pinState.value.lockoutRemainingMs
        val isSubmitting = pinState.value.isSubmitting
        // isLocked is true only when the screen is neither busy nor submitting; it enables the PIN
        // field and, together with the length check, the unlock button.
        val isLocked = !isBusy && !isSubmitting
        // verticalScroll keeps every element reachable when imePadding shrinks the visible area
        // for the soft keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(96.dp))
            Icon(
                imageVector = Icons.Default.Lock,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(
                    R.string.applock_pin_title
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(
                    R.string.applock_pin_hint
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.height(24.dp))
            // remember keyed on viewModel keeps one handler instance across recompositions and
            // rebuilds it only for a new view model; id 0 calls submit.
            val onDone = remember(viewModel) { AppLockActions(viewModel, 0) }
            // Any nonzero id forwards the value to onPinChange as a String, so this handler
            // receives the field's new text on each edit.
            val onPinChange = remember(viewModel) { AppLockActions(viewModel, 1) }
            // The field uses a numeric password keyboard and masks each digit, and it shows the
            // error outline whenever errorRes is set.
            OutlinedTextField(
                value = pin,
                onValueChange = onPinChange,
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = isLocked,
                label = { Text(stringResource(R.string.settings_app_lock_pin_label)) },
                isError = errorRes != null,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = onDone),
                singleLine = true
            )
            if (errorRes != null) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(errorRes),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                // The attempts line appears only under an error and only for a positive count:
                // attemptsLeft 3 passes 3 as both the plural quantity and the format argument,
                // while 0 or null shows nothing.
                if (attemptsLeft != null) {
                    if (attemptsLeft > 0) {
                        val argInt = attemptsLeft
                        Text(
                            text = pluralStringResource(
                                R.plurals.applock_attempts_remaining,
                                argInt,
                                argInt
                            ),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            // The countdown appears only while isBusy is true.
            if (isBusy) {
                Spacer(modifier = Modifier.height(8.dp))
                // Milliseconds round up to whole seconds, so the label never shows 0:00 while time
                // remains: 61001 ms gives 62 s, which is 1 min and 2 s and is formatted as 1:02.
                // Locale.US keeps the digits ASCII on every device locale.
                val remainingSec = (lockoutRemainingMs + 999) / 1000
                val min = (remainingSec / 60)
                val sec = (remainingSec % 60)
                Text(
                    text = stringResource(
                        R.string.applock_unlock_in_label,
                        String.format(
                            Locale.US,
                            "%d:%02d",
                            min,
                            sec
                        )
                    ),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The button needs at least six PIN characters, so with five it stays disabled even
            // when input is enabled.
            val canSubmit = isLocked && pin.length >= 6
            // Remembered per view model, like the field handlers, so the click handler is not
            // rebuilt on each recomposition.
            val onSubmit = remember(viewModel) { ViewModelAction(viewModel, 1) }
            Button(
                onClick = onSubmit,
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = canSubmit,
            ) { ButtonTextContent(this) }
            // The fingerprint button stays enabled while a submit is running; only isBusy disables
            // it.
            if (showBiometric) {
                Spacer(modifier = Modifier.height(8.dp))
                TextButton(
                    onClick = onBiometricClick,
                    modifier = Modifier
                        .fillMaxWidth(),
                    enabled = !isBusy,
                ) { FingerprintButtonContent(this) }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

}
