/*
 * Draws the app-lock PIN screen from a State<AppLockPinUiState>, picking the headline and the
 * button label from the current stage. Text edits and the keyboard Done action go to
 * AppLockPinActions objects built with the view model, and the button calls viewModel.submit. The
 * field and the button are disabled while a lockout is running or a submit is in progress, and the
 * button also needs a PIN of at least six characters. An error line, the attempts left and a m:ss
 * lockout countdown appear under the field as the state calls for them.
 */
package app.settings.screen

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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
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
import app.presentation.coroutines.AppLockStage
import app.presentation.coroutines.AppLockPinUiState
import com.message.app.R
import com.message.app.presentation.viewmodel.AppLockPinViewModel
import java.util.Locale

/**
 * pinState is read only inside invoke, so each new AppLockPinUiState recomposes the column without
 * rebuilding this object.
 */
internal class AppLockPinContent(
    private val pinState: State<AppLockPinUiState>,
    private val viewModel: AppLockPinViewModel,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // A null stage returns before the Column is emitted, so nothing at all is drawn, not even
        // the lock icon.
        val stage = pinState.value.stage ?: return
        // This one flag drives three things below: the field's enabled state, the countdown text
        // and canSubmit.
        val isInCooldown = pinState.value.lockoutRemainingMs > 0L
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(48.dp))
            Icon(
                imageVector = Icons.Default.Lock,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Spacer(modifier = Modifier.height(16.dp))
            val headline =
                when (stage) {
                    AppLockStage.SETUP_ENTER -> stringResource(R.string.settings_app_lock_pin_set)
                    // The 6 passed as the format argument is the same minimum length that
                    // canSubmit checks, so the prompt and the button rule agree.
                    AppLockStage.SETUP_CONFIRM -> {
                        stringResource(
                            R.string.settings_app_lock_pin_confirm,
                            6,
                        )
                    }

                    // The when is used as a value, so it has to cover every stage; a new stage
                    // needs its own headline branch here.
                    AppLockStage.VERIFY ->
                        stringResource(
                            R.string.settings_app_lock_pin_verify,
                        )
                }
            Text(
                text = headline,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // remember(viewModel) hands the same AppLockPinActions objects to the field on every
            // recomposition, with selector 0 for Done and 1 for value changes, and builds new ones
            // only when the view model changes. Any non-null errorRes puts the field in its error
            // style.
            OutlinedTextField(
                value = pinState.value.pin,
                enabled = !isInCooldown && !pinState.value.isSubmitting,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = remember(viewModel) { AppLockPinActions(viewModel, 0) },
                ),
                isError = pinState.value.errorRes != null,
                modifier = Modifier.fillMaxWidth(),
                onValueChange = remember(viewModel) { AppLockPinActions(viewModel, 1) },
                label = { Text(text = stringResource(R.string.settings_app_lock_pin_label)) },
                singleLine = true,
            )
            // Reading errorRes into a local once lets the null check smart-cast it, so
            // stringResource gets a non-null id.
            val errorRes = pinState.value.errorRes
            if (errorRes != null) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(errorRes),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Center,
                )
                // The attempts line shows only together with an error and only for a positive
                // count; both null and 0 hide it.
                val attempts = pinState.value.attemptsLeft
                if (attempts != null && attempts > 0) {
                    Text(
                        text =
                            pluralStringResource(
                                R.plurals.settings_app_lock_pin_attempts_remaining,
                                attempts,
                                attempts,
                            ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            if (isInCooldown) {
                Spacer(modifier = Modifier.height(8.dp))
                // Remaining lockout rounded up to whole seconds, shown as m:ss
                val seconds = (pinState.value.lockoutRemainingMs + 999) / 1000
                // Example: 61001 ms becomes (61001 + 999) / 1000 = 62 seconds, which prints as
                // "1:02", and 1 ms prints as "0:01". Locale.US keeps the digits ASCII whatever the
                // device locale is.
                val cooldownLabel =
                    java.lang
                        .String
                        .format(
                            Locale.US,
                            "%d:%02d",
                            seconds / 60,
                            seconds % 60,
                        )
                Text(
                    text = stringResource(R.string.settings_app_lock_pin_cooldown, cooldownLabel),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Example: a five-digit PIN leaves the button disabled, and a sixth digit enables it
            // unless a lockout or a submit is under way.
            val canSubmit =
                !isInCooldown &&
                    !pinState.value.isSubmitting &&
                    pinState.value.pin.length >= 6
            // Remembering the method reference keeps one onClick object until the view model
            // changes.
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = remember(viewModel) { viewModel::submit },
                enabled = canSubmit,
            ) {
                // VERIFY shows the unlock label; both setup stages show the continue label.
                Text(stringResource(if (stage == AppLockStage.VERIFY) R.string.btn_unlock else R.string.parental_pin_continue))
            }
        }
    }
}
