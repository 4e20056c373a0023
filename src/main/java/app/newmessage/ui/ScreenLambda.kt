/*
 * Renders one of eighteen small Compose UI fragments, or a fallback message preview, chosen by an
 * integer code, so that one Function2<Composer, Int, Unit> class can stand in for many composable
 * lambdas. Each instance captures two untyped values, and the chosen branch casts them to the
 * types it needs, such as a view model, a State holder, a callback or an enum value. Callers pass
 * instances into slots such as rememberComposableLambda, and Compose then calls invoke with the
 * current Composer and a changed bitmask. The kind-5 branch itself builds kind-4 instances, one
 * for each radio row. Every caller must pair each kind with the runtime types of first and second
 * that its branch expects.
 */
package app.newmessage.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.components.RadioOptionRow
import app.gif.GifThumbnail
import app.messages.Message
import app.model.ListOption
import app.model.SearchFilter
import app.presentation.coroutines.SearchUiState
import app.options.OptionLabelLambda
import app.newmessage.ui.AppIconUpdater
import app.prefs.AppSettings
import app.prefs.ChatBackground
import app.prefs.ChatType
import app.prefs.Density
import app.prefs.FontScale
import app.prefs.NavigationSide
import app.prefs.ThemeMode
import app.search.SearchScreenSingletons
import app.settings.screen.AllowlistEntryLambda
import app.settings.screen.DialogSingletons
import app.settings.screen.SettingsSingletons
import app.settings.screen.SpamSettingsSingletons
import app.settings.screen.settingsOptions
import app.render.J3_2
import app.render.S2_2
import app.render.x2_2
import com.message.app.data.local.entity.KidAllowlistEntity
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel
import com.message.app.presentation.viewmodel.OnboardingViewModel
import com.message.app.presentation.viewmodel.SearchViewModel
import com.message.app.presentation.viewmodel.SpamSettingsViewModel
import e1.z_2
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Composable lambda bodies selected by [kind]; [first] and [second] are the values each body captures.
 */
class ScreenLambda(val kind: Int, val first: Any, val second: Any) : Function2<Composer, Int, Unit> {
    /**
     * Compose calls this with the active Composer and a changed bitmask. Every branch starts with
     * the same skip test, and casting first or second to the wrong type for the chosen kind throws
     * ClassCastException during composition.
     */
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Kinds 0 through 17 each have their own branch; any other value, including a negative
        // one, falls to the else branch, which draws a message preview.
        when (kind) {
            0 -> {
                // When the low two bits of changed equal 2, the inputs are reported unchanged. If
                // the composer also allows skipping, the body does not run, and skipToGroupEnd
                // keeps the composer's group structure consistent; the same test opens every
                // branch.
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                // The thumbnail takes its URI from the recipient in second and its key string from
                // first.
                val uri = (this.second as SelectedRecipient).cachedLocalPhotoUri
                GifThumbnail(this.first as String, uri, size = x2_2.c)
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val key = this.first as SearchFilter
                // Labels are chosen by ordinal, so SearchFilter must keep its first three
                // constants in this order; an ordinal of 3 or more throws
                // NoWhenBranchMatchedException.
                val label: String = when (key.ordinal) {
                    0 -> stringResource(2131821336)
                    1 -> stringResource(2131821337)
                    2 -> stringResource(2131821335)
                    else -> throw NoWhenBranchMatchedException()
                }
                // The filter equal to the selected one in second gets weight z_2.k and every other
                // filter gets z_2.h; with three filters, exactly one label differs.
                Text(text = label, fontWeight = if (key == this.second as SearchFilter) z_2.k else z_2.h)
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                // isOn is read once for toggleable while the Switch below reads the State again;
                // both see the same value within one composition.
                val isOn = (this.second as State<Boolean>).value
                val vm = this.first as OnboardingViewModel
                // The whole row is the toggle target, so a tap anywhere on it calls vm.toggle()
                // instead of passing a new value; the view model decides the resulting state.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .toggleable(value = isOn, role = Role.Switch, onValueChange = { vm.toggle() })
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the two texts all the width left over after the spacer and
                    // the switch.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = stringResource(2131821192), style = MaterialTheme.typography.bodyLarge)
                        Text(
                            text = stringResource(2131821193),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Spacer(Modifier.width(16.dp))
                    // onCheckedChange is null, so the switch only displays the state and takes no
                    // clicks of its own, which leaves the row's toggleable as the single handler.
                    Switch(checked = (this.second as State<Boolean>).value, onCheckedChange = null)
                }
                Text(
                    text = stringResource(2131821194),
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            3 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val state = this.second as State<SearchUiState>
                // The clear button appears only while the query has at least one character; an
                // empty query leaves this slot blank.
                if (state.value.query.length > 0) {
                    val vm = this.first as SearchViewModel
                    IconButton(onClick = { vm.clear() }, content = SearchScreenSingletons.clearButtonIcon)
                }
            }
            4 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                // onClick is null because the enclosing row in kind 5 is the selectable element;
                // this button only shows whether its mode equals the current one.
                RadioButton(selected = (this.first as ThemeMode) == (this.second as ThemeMode), onClick = null)
            }
            5 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                Column {
                    // One ListItem is drawn per ThemeMode entry, and each row compares itself with
                    // the captured current mode, so exactly one row is selected.
                    for (item in ThemeMode.entries) {
                        val current = this.first as ThemeMode
                        val selected = item == current
                        // Choosing a row passes that row's own item to the callback held in
                        // second, not the current mode.
                        val onSelect = this.second as (ThemeMode) -> Unit
                        // The leading slot reuses this class as kind 4, capturing the row's item
                        // and the current mode so its radio button can compare the two.
                        ListItem(
                            headlineContent = rememberComposableLambda(-1725674177, true, OptionLabelLambda(item, 5)),
                            modifier = Modifier.selectable(selected = selected, role = Role.RadioButton, onClick = { onSelect(item) }),
                            leadingContent = rememberComposableLambda(1127117499, true, ScreenLambda(4, item, current))
                        )
                    }
                }
            }
            6 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val options = settingsOptions
                // The current value is read from the State on each composition, so a change to
                // that State redraws the radio with the new selection; kinds 7 to 10 follow the
                // same pattern for their own types.
                val current = (this.second as State<*>).value as AppSettings
                RadioButton(selected = (this.first as AppSettings) == current, onClick = null)
            }
            7 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val options = settingsOptions
                val current = (this.second as State<*>).value as AppIconUpdater
                RadioButton(selected = (this.first as AppIconUpdater) == current, onClick = null)
            }
            8 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val options = settingsOptions
                val current = (this.second as State<*>).value as Density
                RadioButton(selected = (this.first as Density) == current, onClick = null)
            }
            9 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val options = settingsOptions
                val current = (this.second as State<*>).value as FontScale
                RadioButton(selected = (this.first as FontScale) == current, onClick = null)
            }
            10 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val options = settingsOptions
                val current = (this.second as State<*>).value as ChatBackground
                RadioButton(selected = (this.first as ChatBackground) == current, onClick = null)
            }
            11 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                // A click passes the captured option to the callback in first; the button content
                // is a shared singleton from SettingsSingletons.
                val onClick = this.first as (ListOption) -> Unit
                val option = this.second as ListOption
                S2_2.l(onClick = { onClick(option) }, content = SettingsSingletons.optionButtonContent)
            }
            12 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val vm = this.first as KidModeSettingsViewModel
                val entity = this.second as KidAllowlistEntity
                // A tap removes this exact entity through the kid-mode view model, and the icon
                // content is built from the same entity through AllowlistEntryLambda.
                IconButton(
                    onClick = { vm.removeEntry(entity) },
                    content = rememberComposableLambda(1227373979, true, AllowlistEntryLambda(entity))
                )
            }
            13 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val onConfirm = this.first as (String) -> Unit
                val text = this.second as State<String>
                S2_2.l(
                    onClick = { onConfirm(text.value) },
                    enabled = !text.value.isBlank(),
                    content = DialogSingletons.confirmButtonContent
                )
            }
            14 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                Column {
                    val current = this.first as ChatType
                    val onSelect = this.second as (ChatType) -> Unit
                    val text = stringResource(2131821270)
                    // Selection works by equality with the captured current type; if current is
                    // neither GROUP nor INDIVIDUAL, neither row is selected.
                    val group = current == ChatType.GROUP
                    RadioOptionRow(label = text, selected = group, onSelect = { onSelect(ChatType.GROUP) })
                    val textB = stringResource(2131821271)
                    val individual = current == ChatType.INDIVIDUAL
                    RadioOptionRow(label = textB, selected = individual, onSelect = { onSelect(ChatType.INDIVIDUAL) })
                }
            }
            15 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                Column {
                    val current = this.first as NavigationSide
                    val onSelect = this.second as (NavigationSide) -> Unit
                    val text = stringResource(2131821065)
                    // Same two-row pattern as kind 14: each row calls the callback with its fixed
                    // side, and the row whose side equals current is marked as selected.
                    val left = current == NavigationSide.LEFT
                    RadioOptionRow(label = text, selected = left, onSelect = { onSelect(NavigationSide.LEFT) })
                    val textB = stringResource(2131821066)
                    val right = current == NavigationSide.RIGHT
                    RadioOptionRow(label = textB, selected = right, onSelect = { onSelect(NavigationSide.RIGHT) })
                }
            }
            16 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                Column {
                    Text(text = this.first as String)
                    Spacer(Modifier.height(8.dp))
                    // The field is controlled: it shows the MutableState's value and writes each
                    // edit straight back into it, so whoever owns that state sees the typed text.
                    val state = this.second as MutableState<String>
                    val text = state.value
                    J3_2.b(
                        value = text,
                        onValueChange = { state.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = SpamSettingsSingletons.inputLabel,
                        singleLine = true
                    )
                }
            }
            17 -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val enabled = this.first as MutableState<Boolean>
                val vm = this.second as SpamSettingsViewModel
                // enabled.value is read at click time and passed to setEnabled, so the view model
                // receives the latest value of the shared state.
                S2_2.l(onClick = { vm.setEnabled(enabled.value) }, content = SpamSettingsSingletons.confirmButtonContent)
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                Column {
                    // The fallback branch expects first to be a Message and second to be a
                    // SimpleDateFormat.
                    val m = this.first as Message
                    var text = m.body
                    // A blank body shows a fixed string resource for MMS messages and an empty
                    // text for all others.
                    if (text.isBlank()) {
                        text = if (m.isMms) stringResource(2131821010) else ""
                    }
                    Text(text = text, style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(8.dp))
                    // Date reads the timestamp as milliseconds since the epoch, and the captured
                    // formatter decides the output pattern and time zone.
                    val date = Date(m.timestamp)
                    val formatted = (this.second as SimpleDateFormat).format(date)
                    Text(
                        text = formatted,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}
