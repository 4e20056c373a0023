/*
 * Lays out the settings scaffold body so that it fills the available space inside the scaffold's
 * padding, and passes a cached list builder to SettingsContent. The builder is a
 * SettingsListContent holding the two callbacks, the kid mode view model and the ten boolean
 * states. It is rebuilt only when one of those inputs differs from the previous composition.
 */
package app.settings.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel

/** Main content for the settings scaffold. */
class SettingsScaffoldContent(
    val onSave: () -> Unit,
    val onCancel: () -> Unit,
    val viewModel: KidModeSettingsViewModel,
    val busyState: MutableState<Boolean>,
    val selectedState: MutableState<Boolean>,
    val nameState: MutableState<Boolean>,
    val titleState: MutableState<Boolean>,
    val textState: MutableState<Boolean>,
    val extraState: MutableState<Boolean>,
    val enabledState: MutableState<Boolean>,
    val checkedStateTwo: MutableState<Boolean>,
    val valueState: MutableState<Boolean>,
    val countState: MutableState<Boolean>
) : Function3<PaddingValues, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(paddingValues: PaddingValues, composer: Composer, flags: Int) {
        var dirty = flags
        // If the caller left the padding bits unset, they are filled in: 4 when paddingValues
        // changed, 2 when it did not.
        if ((flags and 6) == 0) dirty = flags or (if (composer.changed(paddingValues)) 4 else 2)
        // Skipping needs both bit 16 and an unchanged padding. Flags 16 with the same padding
        // gives dirty 18, which can skip. A changed padding gives 20, which recomposes.
        if ((dirty and 0x13) == 18 && composer.skipping) composer.skipToGroupEnd()
        else {
            val m = Modifier.fillMaxSize().padding(paddingValues)
            composer.startReplaceGroup(-50536525)
            // Every argument is checked; none of the checks may be skipped.
            val invalid = composer.changed(busyState) or composer.changedInstance(viewModel) or
                composer.changed(selectedState) or composer.changed(nameState) or
                composer.changed(titleState) or composer.changed(onSave) or composer.changed(textState) or
                composer.changed(onCancel) or composer.changed(extraState) or composer.changed(enabledState) or
                composer.changed(checkedStateTwo) or composer.changed(valueState) or composer.changed(countState)
            var content = composer.rememberedValue()
            // The builder is remembered in one slot. It is replaced when any check flagged a
            // change, or when the slot is still empty on first composition.
            if (invalid || content == Composer.Empty) {
                content = SettingsListContent(
                    onSave, onCancel, viewModel, busyState, selectedState, nameState, titleState,
                    textState, extraState, enabledState, checkedStateTwo, valueState, countState
                )
                composer.updateRememberedValue(content)
            }
            composer.endReplaceGroup()
            SettingsContent(m, null, null, false, null, null, null, false, content as (LazyListScope) -> Unit, composer, 0, 254)
        }
    }
}
