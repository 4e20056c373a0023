/*
 * Renders a scrollable settings screen with sections for theme, language, font size, view density,
 * list layout, bubble shape, bubble colors and version text, plus a live preview of two message
 * bubbles. State flows one way. The screen reads each setting from the MutableState fields it is
 * given and never writes them. Every click or edit calls a view-model setter instead, so a row's
 * selected look changes only after whoever owns those states updates them. The class is itself a
 * composable function taking PaddingValues, so an instance can be passed wherever such a content
 * lambda is expected, and invoke lays out every section in one Column.
 */
package app.settings.screen

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.locale.AppLanguage
import app.prefs.BubbleShape
import app.prefs.Density
import app.prefs.FontScale
import app.prefs.ListLayout
import app.prefs.ThemeMode
import app.settings.events.SettingsEventHandler
import com.message.app.R
import com.message.app.presentation.viewmodel.SettingsViewModel

/**
 * Every input the screen needs is a constructor property rather than a composable parameter. The
 * MutableState fields are read during composition, so a change to any of them recomposes invoke.
 * The four slider Color fields are plain values fixed for the life of the instance, and they are
 * used only to paint the preview bubbles.
 */
class SettingsScreenContent4(
    val eventHandler: SettingsEventHandler,
    val viewModel: SettingsViewModel,
    val themeMode: MutableState<ThemeMode>,
    val dynamicColorEnabled: MutableState<Boolean>,
    val blackThemeEnabled: MutableState<Boolean>,
    val languageCode: MutableState<String>,
    val fontScale: MutableState<FontScale>,
    val viewMode: MutableState<Density>,
    val listLayout: MutableState<ListLayout>,
    val shapeStyle: MutableState<BubbleShape>,
    val primarySliderColor: Color,
    val primarySliderTrack: Color,
    val secondarySliderColor: Color,
    val secondarySliderTrack: Color,
    val fillColor: MutableState<Long>,
    val outlineColor: MutableState<Long>,
    val versionText: MutableState<String>
) : @Composable (PaddingValues) -> Unit {
    /**
     * Each section follows the same pattern: a heading Text marked with heading() semantics so
     * screen readers can jump between sections, then the option rows, then an optional explanatory
     * caption.
     */
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Appearance section
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            // Only this first heading has its own top padding; every later heading gets its gap
            // from a Spacer placed before it.
            Text(
                text = stringResource(R.string.settings_theme_title),
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp).semantics { heading() },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
            // Rows follow the declaration order of ThemeMode.entries. The when has no else branch,
            // so adding a ThemeMode constant stops compilation until a label is added here, and
            // the same holds for the other enum loops below.
            ThemeMode.entries.forEach { mode ->
                val label = when (mode) {
                    ThemeMode.LIGHT -> stringResource(R.string.theme_light)
                    ThemeMode.DARK -> stringResource(R.string.theme_dark)
                    ThemeMode.SYSTEM -> stringResource(R.string.theme_system)
                }
                // The whole row is selectable with the RadioButton role, and the RadioButton gets
                // onClick = null. A tap anywhere on the row therefore selects the mode, and
                // accessibility services see one radio item instead of two click targets. The
                // selected row is found by comparing with themeMode.value, and the click goes only
                // to the view model.
                ListItem(
                    headlineContent = { Text(text = label) },
                    modifier = Modifier.selectable(
                        selected = mode == themeMode.value,
                        role = Role.RadioButton,
                        onClick = { viewModel.setThemeMode(mode) }
                    ),
                    leadingContent = { RadioButton(selected = mode == themeMode.value, onClick = null) }
                )
            }
            // Dynamic color needs API level 31 (Android 12) or later. On older devices this row is
            // not composed at all, whatever dynamicColorEnabled holds.
            if (Build.VERSION.SDK_INT >= 31) {
                // Uses the same single-target pattern as the radio rows, with toggleable and a
                // Switch whose onCheckedChange is null. Unlike the theme-mode rows, this toggle
                // also calls eventHandler.onSettingChanged after the view-model setter.
                ListItem(
                    headlineContent = { Text(text = stringResource(R.string.settings_dynamic_color)) },
                    modifier = Modifier.toggleable(
                        value = dynamicColorEnabled.value,
                        role = Role.Switch,
                        onValueChange = {
                            viewModel.setDynamicColor(it)
                            eventHandler.onSettingChanged()
                        }
                    ),
                    supportingContent = { Text(text = stringResource(R.string.settings_dynamic_color_summary)) },
                    trailingContent = { Switch(checked = dynamicColorEnabled.value, onCheckedChange = null) }
                )
            }
            // Shown on every API level. Like the dynamic-color row, it reports the new value to
            // the view model and then notifies the event handler.
            ListItem(
                headlineContent = { Text(text = stringResource(R.string.settings_black_theme)) },
                modifier = Modifier.toggleable(
                    value = blackThemeEnabled.value,
                    role = Role.Switch,
                    onValueChange = {
                        viewModel.setBlackTheme(it)
                        eventHandler.onSettingChanged()
                    }
                ),
                supportingContent = { Text(text = stringResource(R.string.settings_black_theme_summary)) },
                trailingContent = { Switch(checked = blackThemeEnabled.value, onCheckedChange = null) }
            )

            // A 16dp Spacer separates each section from the one before it.
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.language_title),
                modifier = Modifier.padding(bottom = 8.dp).semantics { heading() },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
            // The stored language code is converted to an AppLanguage before it is passed in. The
            // selector's callback goes only to the view model, without notifying the event
            // handler.
            LanguageSelector(AppLanguage.fromCode(languageCode.value), { viewModel.setLanguage(it) })
            Text(
                text = stringResource(R.string.language_summary),
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )

            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.settings_font_size_title),
                modifier = Modifier.padding(bottom = 8.dp).semantics { heading() },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
            // The selected size is marked twice, by its radio button and by a bold label, while
            // all other rows use normal weight.
            FontScale.entries.forEach { fs ->
                val label = when (fs) {
                    FontScale.SMALL -> stringResource(R.string.settings_font_size_small)
                    FontScale.MEDIUM -> stringResource(R.string.settings_font_size_medium)
                    FontScale.LARGE -> stringResource(R.string.settings_font_size_large)
                    FontScale.EXTRA_LARGE -> stringResource(R.string.settings_font_size_extra_large)
                }
                ListItem(
                    headlineContent = {
                        Text(
                            text = label,
                            fontWeight = if (fs == fontScale.value) FontWeight.Bold else FontWeight.Normal
                        )
                    },
                    modifier = Modifier.selectable(
                        selected = fs == fontScale.value,
                        role = Role.RadioButton,
                        onClick = { viewModel.setFontScale(fs) }
                    ),
                    leadingContent = { RadioButton(selected = fs == fontScale.value, onClick = null) }
                )
            }
            Text(
                text = stringResource(R.string.settings_font_size_summary),
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )

            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.settings_view_mode_title),
                modifier = Modifier.padding(bottom = 8.dp).semantics { heading() },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
            // The when yields a title and summary pair, destructured into two values, so each
            // density option shows a one-line explanation under its title.
            Density.entries.forEach { ds ->
                val (title, summary) = when (ds) {
                    Density.COMFORTABLE -> stringResource(R.string.settings_view_comfortable) to
                        stringResource(R.string.settings_view_comfortable_summary)
                    Density.COMPACT -> stringResource(R.string.settings_view_compact) to
                        stringResource(R.string.settings_view_compact_summary)
                }
                // As with the theme rows, the click reaches only the view model, with no
                // event-handler call.
                ListItem(
                    headlineContent = { Text(text = title) },
                    modifier = Modifier.selectable(
                        selected = ds == viewMode.value,
                        role = Role.RadioButton,
                        onClick = { viewModel.setViewMode(ds) }
                    ),
                    supportingContent = { Text(text = summary) },
                    leadingContent = { RadioButton(selected = ds == viewMode.value, onClick = null) }
                )
            }

            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.settings_list_layout_title),
                modifier = Modifier.padding(bottom = 8.dp).semantics { heading() },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
            ListLayout.entries.forEach { layout ->
                val label = when (layout) {
                    ListLayout.STANDARD -> stringResource(R.string.settings_list_layout_standard)
                    ListLayout.COMPACT -> stringResource(R.string.settings_list_layout_compact)
                }
                // The trailing text shows the raw enum constant name, for example STANDARD or
                // COMPACT, not a string resource. It therefore stays the same whatever the app
                // language.
                ListItem(
                    headlineContent = { Text(text = label) },
                    modifier = Modifier.selectable(
                        selected = layout == listLayout.value,
                        role = Role.RadioButton,
                        onClick = { viewModel.setListLayout(layout) }
                    ),
                    leadingContent = { RadioButton(selected = layout == listLayout.value, onClick = null) },
                    trailingContent = { Text(text = layout.name, style = MaterialTheme.typography.labelSmall) }
                )
            }

            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.settings_preview_title),
                modifier = Modifier.padding(bottom = 8.dp).semantics { heading() },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
            // Both radii are read once here and shared by the two preview bubbles. Because
            // shapeStyle.value is read during composition, picking a new shape below redraws the
            // preview as soon as that state changes.
            val cornerRadius = shapeStyle.value.cornerRadius
            val tailRadius = shapeStyle.value.tailRadius
            // The preview card is clipped to 12dp corners before the background is drawn, so the
            // surfaceVariant fill follows the rounded outline. Its two bubble rows are spaced 8dp
            // apart.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Incoming bubble: tail at the bottom start corner
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                    // RoundedCornerShape takes its corners in the order top start, top end, bottom
                    // end, bottom start. With a corner radius of 16 and a tail radius of 4, for
                    // example, three corners curve by 16 and only the bottom-start corner by 4,
                    // which gives the tail look. widthIn caps the bubble at 240dp so long text
                    // wraps instead of spanning the row.
                    Surface(
                        modifier = Modifier.widthIn(max = 240.dp),
                        shape = RoundedCornerShape(cornerRadius, cornerRadius, cornerRadius, tailRadius),
                        color = primarySliderColor,
                        contentColor = primarySliderTrack
                    ) {
                        // The 12dp padding sits inside the Surface, so the text is inset within
                        // the bubble's shape and color rather than outside it.
                        Text(text = stringResource(R.string.settings_preview_received), modifier = Modifier.padding(12.dp))
                    }
                }
                // Outgoing bubble: tail at the bottom end corner
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Uses the same radii as the incoming bubble, with the tail value moved to the
                    // third, bottom-end position, so the two bubbles mirror each other.
                    Surface(
                        modifier = Modifier.widthIn(max = 240.dp),
                        shape = RoundedCornerShape(cornerRadius, cornerRadius, tailRadius, cornerRadius),
                        color = secondarySliderColor,
                        contentColor = secondarySliderTrack
                    ) {
                        Text(text = stringResource(R.string.settings_preview_sent), modifier = Modifier.padding(12.dp))
                    }
                }
            }

            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.settings_bubble_shape_title),
                modifier = Modifier.padding(bottom = 8.dp).semantics { heading() },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
            BubbleShape.entries.forEach { bs ->
                val label = when (bs) {
                    BubbleShape.ROUNDED -> stringResource(R.string.settings_bubble_shape_rounded)
                    BubbleShape.CUT -> stringResource(R.string.settings_bubble_shape_cut)
                }
                // Each row's trailing swatch is built from that row's own option bs, not from the
                // current selection, so every option shows its shape at the same time. The swatch
                // uses the incoming bubble's corner order, with the tail radius at bottom start.
                ListItem(
                    headlineContent = { Text(text = label) },
                    modifier = Modifier.selectable(
                        selected = bs == shapeStyle.value,
                        role = Role.RadioButton,
                        onClick = { viewModel.setBubbleShape(bs) }
                    ),
                    leadingContent = { RadioButton(selected = bs == shapeStyle.value, onClick = null) },
                    trailingContent = {
                        Box(
                            Modifier
                                .size(24.dp)
                                .background(
                                    MaterialTheme.colorScheme.primary,
                                    RoundedCornerShape(bs.cornerRadius, bs.cornerRadius, bs.cornerRadius, bs.tailRadius)
                                )
                        )
                    }
                )
            }

            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.settings_fill_color_title),
                modifier = Modifier.padding(bottom = 8.dp).semantics { heading() },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
            // ColorSettingRow receives the stored color as a Long, a setter, a theme color and a
            // reset callback. This fill row passes primaryContainer as the theme color, and the
            // outline row below passes secondaryContainer.
            ColorSettingRow(
                fillColor.value,
                { viewModel.setFillColor(it) },
                MaterialTheme.colorScheme.primaryContainer,
                { viewModel.resetFillColor() }
            )

            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.settings_outline_color_title),
                modifier = Modifier.padding(bottom = 8.dp).semantics { heading() },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
            // Mirrors the fill row, but routes edits and resets to the outline setters instead.
            ColorSettingRow(
                outlineColor.value,
                { viewModel.setOutlineColor(it) },
                MaterialTheme.colorScheme.secondaryContainer,
                { viewModel.resetOutlineColor() }
            )

            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.settings_version_text_title),
                modifier = Modifier.padding(bottom = 8.dp).semantics { heading() },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
            // Passes the current versionText and a setter. As with every other row, nothing here
            // writes versionText directly.
            TextInputSetting(versionText.value, { viewModel.setVersionText(it) })
            Text(
                text = stringResource(R.string.settings_version_text_summary),
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )

            // Extra space at the bottom keeps the last caption from sitting flush against the end
            // of the scrolled content.
            Spacer(Modifier.height(24.dp))
        }
    }
}
