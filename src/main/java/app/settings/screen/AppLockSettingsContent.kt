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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.ui.NavigationLambda
import app.chat.ui.StateTextLambda
import app.ui.components.SelectableOption
import app.ui.handlers.ViewModelSwitchLambda
import app.ui.toggles.ToggleAppLockLambda
import com.message.app.R
import com.message.app.presentation.viewmodel.AppLockSettingsViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

/**
 * Body of the app lock settings screen. switchState decides whether anything past the main switch
 * and hint is shown.
 */
internal class AppLockSettingsContent(
    private val onBackClick: Function0<Unit>,
    private val viewModel: AppLockSettingsViewModel,
    private val showExtraSection: Boolean,
    private val expandedState: MutableState<Boolean>,
    private val onSecondaryClick: Function0<Unit>,
    private val switchState: MutableState<Boolean>,
    private val secondaryState: MutableState<Boolean>,
    private val labelState: MutableState<String>,
) : Function3<PaddingValues, Composer?, Int, Unit> {
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer?,
        changed: Int,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState()),
        ) {
            SelectableOption(
                text = stringResource(R.string.settings_app_lock_screen_label),
                subText = stringResource(R.string.settings_app_lock_screen_sublabel),
                isChecked = switchState.value,
                onCheckedChange =
                    remember(onBackClick, viewModel) {
                        // Keyed on both onBackClick and viewModel, so the handler is rebuilt if
                        // either instance changes and never keeps an old one.
                        ToggleAppLockLambda(13, onBackClick, viewModel)
                    },
            )
            Text(
                text = stringResource(R.string.settings_app_lock_when_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))
            HorizontalDivider()
            // With the lock off, only the switch, the hint and one divider remain. The
            // verification, change PIN and biometrics rows are hidden.
            if (switchState.value) {
                // The verification row also depends on showExtraSection. That value is fixed for
                // this instance, so changing it requires a new content object.
                if (showExtraSection) {
                    SelectableOption(
                        text = stringResource(R.string.settings_app_lock_require_verification),
                        subText =
                            stringResource(
                                R.string.settings_app_lock_require_verification_sublabel,
                            ),
                        isChecked = secondaryState.value,
                        onCheckedChange =
                            remember(viewModel) {
                                // Keyed only on viewModel. Its checked state comes from
                                // secondaryState, not from the view model directly.
                                ViewModelSwitchLambda(viewModel, 17)
                            },
                    )
                    HorizontalDivider()
                }
                ListItem(
                    headlineContent = { Text(text = stringResource(R.string.settings_app_lock_change_pin)) },
                    modifier =
                        Modifier.clickable(
                            onClick =
                                remember(expandedState) {
                                    // This click acts on expandedState, not on the view model, so
                                    // it is remembered on that state object alone.
                                    NavigationLambda(expandedState, 26)
                                },
                        ),
                    supportingContent = rememberComposableLambda(-1841796774, true, StateTextLambda(labelState, 13)),
                )
                HorizontalDivider()
                ListItem(
                    headlineContent = { Text(text = stringResource(R.string.settings_app_lock_managed_hint)) },
                    modifier =
                        Modifier.clickable(
                            onClick =
                                remember(onSecondaryClick) {
                                    // Keyed on onSecondaryClick, so a new callback from the caller
                                    // replaces the remembered one.
                                    coil3.network.okhttp.a_2(onSecondaryClick, 16)
                                },
                        ),
                    supportingContent = { Text(text = stringResource(R.string.settings_app_lock_biometrics_sublabel)) },
                )
            }
        }
    }
}
