/*
 * Draws the kid mode PIN screen from a state object read on each recomposition, for setting up,
 * confirming or entering a PIN. Every user action goes back through the PIN view model: typing
 * calls onPinChange, and both the keyboard Done key and the button call submit. The view model
 * owns the rest of the state: stage, current PIN, error, remaining attempts, lockout time and the
 * submitting flag. The screen only derives the enabled flags, the lockout countdown text and the
 * stage-specific labels from those values.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.message.app.R
import com.message.app.presentation.viewmodel.KidModePinViewModel
import app.presentation.coroutines.KidModePinUiState
import app.presentation.coroutines.PinSession
import java.util.Locale

class KidModePinContent(
    private val state: State<KidModePinUiState>,
    private val viewModel: KidModePinViewModel,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The state is read once into s, so every widget below reflects the same snapshot of the
        // UI state.
        val s = state.value
        // With no stage set, the composable returns before drawing anything, leaving the area
        // blank.
        val session = s.stage ?: return
        // A lockout counts as active only while the remaining time is above zero; zero or a
        // negative value means input is allowed.
        val lockoutActive = s.lockoutRemainingMs > 0L

        // The scaffold padding is applied before verticalScroll, so the insets stay outside the
        // scrolled area, while the horizontal 24 dp is applied after it and scrolls with the
        // content.
        Column(
            modifier =
                Modifier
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

            // The when has no else branch, so these three branches must cover every PinSession
            // value for it to compile.
            val subtitle =
                when (session) {
                    PinSession.SETUP_ENTER -> stringResource(R.string.parental_pin_setup_subtitle)
                    // The 6 passed into the confirm prompt matches the minimum PIN length that
                    // enables the submit button further down.
                    PinSession.SETUP_CONFIRM -> stringResource(R.string.parental_pin_confirm_prompt, 6)
                    PinSession.ENTER -> stringResource(R.string.kid_pin_entry_subtitle)
                }
            Text(
                text = subtitle,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(modifier = Modifier.height(24.dp))

            // The field is locked during a lockout or while a submit is in flight, and it shows
            // the error style whenever an error resource is set. The keyboard Done action calls
            // submit directly, so the six-character check on the button does not apply to it.
            OutlinedTextField(
                value = s.pin,
                onValueChange = { viewModel.onPinChange(it) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !lockoutActive && !s.isSubmitting,
                label = { Text(stringResource(R.string.kid_pin_label)) },
                isError = s.errorRes != null,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Done,
                    ),
                keyboardActions = KeyboardActions(onDone = { viewModel.submit() }),
                singleLine = true,
            )

            s.errorRes?.let { errorRes ->
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(errorRes),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )

                // Remaining attempts are only shown together with an error
                s.attemptsLeft?.let { left ->
                    if (left > 0) {
                        // left serves as both the plural quantity and the format argument, so with
                        // 2 attempts left the plural form for 2 is chosen and 2 is inserted into
                        // it.
                        Text(
                            text = pluralStringResource(R.plurals.parental_pin_attempts_remaining, left, left),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }

            if (lockoutActive) {
                Spacer(modifier = Modifier.height(8.dp))
                // Round the remaining time up to whole seconds
                val totalS = (s.lockoutRemainingMs + 999) / 1000
                // Example: 61,001 ms becomes (61001 + 999) / 1000 = 62 s, which gives m = 1 and
                // sec = 2; 1 ms becomes 1 s.
                val m = totalS / 60
                val sec = totalS % 60
                // Locale.US keeps the digits ASCII whatever the device locale, and %02d pads the
                // seconds, so 62 s shows as 1:02.
                val timeText = String.format(Locale.US, "%d:%02d", m, sec)
                Text(
                    text = stringResource(R.string.parental_pin_locked_countdown, timeText),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            // Submit needs no active lockout, no submit already running, and a PIN of at least 6
            // characters; a 5-digit PIN leaves the button disabled.
            val submitEnabled = !lockoutActive && !s.isSubmitting && s.pin.length >= 6
            Button(
                onClick = viewModel::submit,
                modifier = Modifier.fillMaxWidth(),
                enabled = submitEnabled,
            ) {
                // Only the ENTER stage shows the unlock label; both setup stages share the
                // continue label.
                Text(
                    stringResource(
                        if (session == PinSession.ENTER) R.string.kid_pin_unlock else R.string.parental_pin_continue,
                    ),
                )
            }
        }
    }
}
