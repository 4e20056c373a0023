/*
 * Builds the app-lock settings list. The main switch mirrors switchState: turning it on calls
 * onBackClick and turning it off calls viewModel.disable(). While the lock is on, the list also
 * shows an optional verification switch, a row that opens the timeout choice through expandedState
 * and shows the current LockTimeout label, and a row that calls onSecondaryClick. timeoutLabels
 * maps each LockTimeout ordinal to a string id, and SelectableOption is the switch row used by
 * both toggles.
 */
package app.settings.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.message.app.R
import com.message.app.presentation.viewmodel.AppLockSettingsViewModel
import lock.LockTimeout

/**
 * Every value shown comes in through a constructor State, so invoke only reads them and sends user
 * actions to the callbacks or the view model.
 */
internal class AppLockSettingsContent(
    private val onBackClick: Function0<Unit>,
    private val viewModel: AppLockSettingsViewModel,
    private val showExtraSection: Boolean,
    private val expandedState: MutableState<Boolean>,
    private val onSecondaryClick: Function0<Unit>,
    private val switchState: State<Boolean>,
    private val secondaryState: State<Boolean>,
    private val labelState: State<LockTimeout>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState()),
        ) {
            // The switch is controlled: checking it does not change switchState itself, so it
            // flips only once the source of switchState updates.
            SelectableOption(
                text = stringResource(R.string.settings_app_lock_screen_label),
                subText = stringResource(R.string.settings_app_lock_screen_sublabel),
                isChecked = switchState.value,
                // Turning the lock on goes through PIN setup; turning it off clears the lock.
                onCheckedChange = { if (it) onBackClick() else viewModel.disable() },
            )
            Text(
                text = stringResource(R.string.settings_app_lock_when_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))
            HorizontalDivider()
            // Everything below exists only while the lock is on, so turning the switch off removes
            // these rows.
            if (switchState.value) {
                // showExtraSection is a plain constructor value, not a State, so it stays fixed
                // for the life of this instance.
                if (showExtraSection) {
                    SelectableOption(
                        text = stringResource(R.string.settings_app_lock_require_verification),
                        subText =
                            stringResource(
                                R.string.settings_app_lock_require_verification_sublabel,
                            ),
                        isChecked = secondaryState.value,
                        // Its checked state comes from secondaryState, not from the view model
                        // directly.
                        onCheckedChange = viewModel::setBiometricEnabled,
                    )
                    HorizontalDivider()
                }
                // The subtitle indexes timeoutLabels by ordinal; for example ordinal 2 gives
                // R.string.app_lock_timeout_2. This depends on LockTimeout having at most four
                // entries in that same order.
                ListItem(
                    headlineContent = { Text(text = stringResource(R.string.settings_app_lock_change_pin)) },
                    modifier =
                        // This click acts on expandedState (the timeout dialog), not on the view
                        // model.
                        Modifier.clickable { expandedState.value = true },
                    supportingContent = { Text(text = stringResource(timeoutLabels[labelState.value.ordinal])) },
                )
                HorizontalDivider()
                // Clicking this row only calls onSecondaryClick; this composable changes no state
                // for it.
                ListItem(
                    headlineContent = { Text(text = stringResource(R.string.settings_app_lock_managed_hint)) },
                    modifier =
                        Modifier.clickable(onClick = onSecondaryClick),
                    supportingContent = { Text(text = stringResource(R.string.settings_app_lock_biometrics_sublabel)) },
                )
            }
        }
    }
}

/** Labels of the [LockTimeout] entries, in their order (app_lock_timeout_0..3). */
internal val timeoutLabels =
    intArrayOf(R.string.app_lock_timeout_0, R.string.app_lock_timeout_1, R.string.app_lock_timeout_2, R.string.app_lock_timeout_3)

/** A labelled switch row. */
@Composable
internal fun SelectableOption(
    text: String,
    subText: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The switch shows isChecked and passes the requested new value to onCheckedChange, leaving
    // the caller to update isChecked.
    ListItem(
        headlineContent = { Text(text) },
        supportingContent = { Text(subText) },
        trailingContent = { Switch(checked = isChecked, onCheckedChange = onCheckedChange) },
    )
}
