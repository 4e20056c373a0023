/*
 * Draws the body of a settings screen inside a lazy list item: a kid mode section for mode 0,
 * otherwise a spam section. The two public constructors fix the mode and place their arguments
 * into shared fields whose meaning depends on it. invoke casts those fields back, so each field
 * must hold the type its mode expects. Both sections read the current values of their states
 * during composition, so a change to those states recomposes the rows. Each click or toggle
 * handler is built once and cached in the slot table until its input changes.
 */
package app.settings.screen

import actions.KidModeAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.StringResources
import com.message.app.R
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel
import com.message.app.presentation.viewmodel.SpamSettingsViewModel
import labels.StateLabel

/** List item content of the kid mode settings (mode 0) and the spam settings (mode 1). */
class SettingsItemContent private constructor(
    /** 0 = KidModeSettingsViewModel branch, 1 = SpamSettingsViewModel branch */
    val mode: Int,
    /** Spam view model in mode 1, a text state in mode 0 */
    val viewModel: Any,
    /** Click handler in mode 1, kid mode view model in mode 0 */
    val handler: Any,
    val toggleState: MutableState<Boolean>,
    val checkedState: MutableState<Boolean>,
    val secondaryState: MutableState<Boolean>,
    val timeoutState: MutableState<*>
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * The spam constructor stores the view model and click handler in the fields of the same names
     * and sets mode 1.
     */
    constructor(
        viewModel: SpamSettingsViewModel, handler: () -> Unit,
        toggleState: MutableState<Boolean>, checkedState: MutableState<Boolean>,
        secondaryState: MutableState<Boolean>, timeoutState: MutableState<*>
    ) : this(1, viewModel, handler, toggleState, checkedState, secondaryState, timeoutState)

    /**
     * The kid mode constructor puts extraState into the viewModel field and the kid mode view
     * model into handler, so mode 0 reads these two fields crosswise.
     */
    constructor(
        toggleState: MutableState<Boolean>, viewModel: KidModeSettingsViewModel,
        checkedState: MutableState<Boolean>, secondaryState: MutableState<Boolean>,
        timeoutState: MutableState<*>, extraState: MutableState<*>
    ) : this(0, extraState, viewModel, toggleState, checkedState, secondaryState, timeoutState)

    /**
     * Mismatches between mode and field types surface as ClassCastException at the casts below.
     * timeoutState must hold a Number in mode 0 and a Boolean in mode 1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        // Only mode 0 takes the kid mode branch; every other value falls into the spam branch.
        when (mode) {
            0 -> {
                if ((flags and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    header(StringResources.getString(composer, R.string.settings_general), composer, 0)
                    val buttonText = StringResources.getString(composer, R.string.support_chat_prompt)
                    val body = composer.consume(LocalTypography).bodySmall
                    val textColor = composer.consume(LocalColorScheme).onSurfaceVariant
                    Text(buttonText, Modifier.padding(horizontal = 16.dp), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body, composer, 48, 0, 65528)
                    composer.startReplaceGroup(1456810154)
                    val toggleChanged = composer.changed(toggleState)
                    var o1 = composer.rememberedValue()
                    if (toggleChanged || o1 == Composer.Empty) {
                        // The toggle action is cached per toggleState and becomes the click
                        // handler for the whole list item below.
                        o1 = StateAction(toggleState, 8)
                        composer.updateRememberedValue(o1)
                    }
                    composer.endReplaceGroup()
                    val m = Modifier.clickable(onClick = o1 as () -> Unit)
                    ListItem(KidModeComposables.itemHeadline, m, null, rememberContentLambda(2053568992, StateLabel(checkedState, 21), composer), null, null, null, 0f, 0f, composer, 3078, 500)
                    val c = checkedState.value
                    val c2 = secondaryState.value
                    // Any Number is accepted here; for example, an Int of 30 becomes 30L before it
                    // reaches SettingsRow.
                    val l = (timeoutState.value as Number).toLong()
                    // The text comes from the state stored in the viewModel field; a null value is
                    // passed on as null.
                    val text = (viewModel as MutableState<*>).value as String?
                    composer.startReplaceGroup(1456819399)
                    val vm1 = handler as KidModeSettingsViewModel
                    // changedInstance compares the view model by identity, so KidModeAction is
                    // rebuilt only when a different view model instance arrives.
                    val vmChanged = composer.changedInstance(vm1)
                    var vm1Lambda = composer.rememberedValue()
                    if (vmChanged || vm1Lambda == Composer.Empty) {
                        vm1Lambda = KidModeAction(vm1, 22)
                        composer.updateRememberedValue(vm1Lambda)
                    }
                    composer.endReplaceGroup()
                    // SettingsRow receives the checked and secondary flags, the timeout as a Long,
                    // the optional text and the cached action. The 16 dp spacer closes the
                    // section.
                    SettingsRow(c, c2, l, text, vm1Lambda as () -> Unit, composer, 0); Spacer(Modifier.height(16.dp), composer)
                }
            }
            else -> {
                if ((flags and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    sectionHeader(StringResources.getString(composer, R.string.settings_spam_title), composer, 0)
                    val s = StringResources.getString(composer, R.string.spam_settings_enabled)
                    val s2 = StringResources.getString(composer, R.string.spam_settings_enabled_desc)
                    val c = checkedState.value
                    composer.startReplaceGroup(1983453568)
                    val vm1 = viewModel as SpamSettingsViewModel
                    val vmChanged = composer.changedInstance(vm1)
                    var vm1Lambda = composer.rememberedValue()
                    if (vmChanged || vm1Lambda == Composer.Empty) {
                        // SpamSettingChange with 0 handles the enable toggle, and the one with 1
                        // further down handles the reaction button toggle. Both are keyed on the
                        // same view model instance but kept in separate slots.
                        vm1Lambda = SpamSettingChange(vm1, 0)
                        composer.updateRememberedValue(vm1Lambda)
                    }
                    composer.endReplaceGroup()
                    SettingToggle(s, s2, c, vm1Lambda as (Boolean) -> Unit, composer, 0)
                    val s3 = StringResources.getString(composer, R.string.spam_learning_description)
                    val body = composer.consume(LocalTypography).bodySmall
                    val textColor = composer.consume(LocalColorScheme).onSurfaceVariant
                    Text(s3, Modifier.padding(horizontal = 16.dp), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body, composer, 48, 0, 65528)
                    composer.startReplaceGroup(1983474767)
                    // In this mode, the handler field must hold a () -> Unit. It is wrapped in
                    // CallbackAction and cached until a different handler is passed.
                    val handlerFn = handler as () -> Unit
                    val handlerChanged = composer.changed(handlerFn)
                    var o2 = composer.rememberedValue()
                    if (handlerChanged || o2 == Composer.Empty) {
                        o2 = CallbackAction(handlerFn, 1)
                        composer.updateRememberedValue(o2)
                    }
                    composer.endReplaceGroup()
                    val m = Modifier.clickable(onClick = o2 as () -> Unit)
                    ListItem(SpamComposables.firstItemHeadline, m, null, SpamComposables.firstItemSupporting, null, null, null, 0f, 0f, composer, 3078, 500)
                    composer.startReplaceGroup(1983485732)
                    // The second item appears only while checkedState is true. With secondaryState
                    // also true it is shown but not clickable. With secondaryState false, a click
                    // runs the cached StateCallback on toggleState.
                    if (checkedState.value) {
                        val e = secondaryState.value
                        composer.startReplaceGroup(1983496820)
                        val toggleChanged = composer.changed(toggleState)
                        var o3 = composer.rememberedValue()
                        if (toggleChanged || o3 == Composer.Empty) {
                            o3 = StateCallback(toggleState, 1)
                            composer.updateRememberedValue(o3)
                        }
                        composer.endReplaceGroup()
                        val m2 = Modifier.clickable(enabled = !e, onClick = o3 as () -> Unit)
                        ListItem(SpamComposables.secondItemHeadline, m2, null, SpamComposables.secondItemSupporting, null, null, null, 0f, 0f, composer, 3078, 500)
                    }
                    composer.endReplaceGroup()
                    val r = StringResources.getString(composer, R.string.spam_show_reaction_button)
                    val r2 = StringResources.getString(composer, R.string.spam_show_reaction_button_desc)
                    // In this mode timeoutState is read as a Boolean, and it drives the reaction
                    // button toggle.
                    val l = timeoutState.value as Boolean
                    composer.startReplaceGroup(1983508705)
                    val vm2Changed = composer.changedInstance(vm1)
                    var vm2Lambda = composer.rememberedValue()
                    if (vm2Changed || vm2Lambda == Composer.Empty) {
                        vm2Lambda = SpamSettingChange(vm1, 1)
                        composer.updateRememberedValue(vm2Lambda)
                    }
                    composer.endReplaceGroup()
                    SettingToggle(r, r2, l, vm2Lambda as (Boolean) -> Unit, composer, 0)
                }
            }
        }
    }
}
