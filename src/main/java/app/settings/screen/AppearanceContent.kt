/*
 * Builds the appearance settings screen in Compose: a collapsing top bar, and a scrolling column
 * of theme, icon, text size, density, bubble, wallpaper and avatar choices. It also provides
 * wallpaper tiles for a caller's lazy grid. SettingsScreenContent keeps no state of its own. Every
 * current value arrives as a parameter and every choice goes to SettingsViewModel, so a control
 * changes only after the stored value comes back through the caller. sectionTitle and radioRows
 * are the shared building blocks, and each radio group lists its enum's entries in declaration
 * order.
 */
package app.settings.screen

import android.os.Build
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.gif.HapticFeedback
import app.prefs.AvatarShape
import app.prefs.BubbleShape
import app.prefs.Density
import app.prefs.FontScale
import app.prefs.ThemeMode
import app.theme2.ThemePresets
import app.update.AppIcon
import com.message.app.R
import com.message.app.presentation.viewmodel.SettingsViewModel

/** One accent swatch: its label, its colour and the text colour shown on it (ARGB Longs). */
data class AccentOption(val labelRes: Int, val color: Long, val onColor: Long)

/** Scroll position of the appearance list, kept across recompositions. */
@Composable
fun rememberSettingsState(): ScrollState = rememberScrollState()

/**
 * A large app bar titled from a string resource, with a back arrow that calls onBackClick. The bar
 * collapses only when the caller connects scrollBehavior's nestedScrollConnection to the scrolling
 * content. OptIn is needed because LargeTopAppBar is experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topBar(scrollBehavior: TopAppBarScrollBehavior, onBackClick: () -> Unit) {
    LargeTopAppBar(
        title = { Text(stringResource(R.string.settings_indexed_text_0)) },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The AutoMirrored icon flips in right-to-left layouts, so the arrow always points
                // back.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_back))
            }
        },
        scrollBehavior = scrollBehavior
    )
}

/** The wallpaper tiles: one per preset, drawn with its light or dark gradient; tapping sends its name. */
fun LazyGridScope.wallpaperItems(selected: String, isDark: Boolean, onSelect: (String) -> Unit) {
    // Selection is compared by preset.name, so selected must hold a preset name for any tile to
    // show the border.
    items(ThemePresets.presets) { preset ->
        val g = if (isDark) preset.darkTheme else preset.lightTheme
        // The label is read here, in composable scope, because the semantics lambda below is not
        // composable and cannot call stringResource.
        val label = stringResource(preset.displayNameResId)
        // The gradient has five stops from top to bottom, color1 to color5 of the light or dark
        // palette chosen by isDark.
        Box(
            modifier = Modifier
                .height(40.dp)
                .background(
                    Brush.verticalGradient(listOf(g.color1, g.color2, g.color3, g.color4, g.color5).map { Color(it) }),
                    RoundedCornerShape(10.dp)
                )
                .then(
                    if (selected == preset.name) {
                        Modifier.border(3.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(10.dp))
                    } else {
                        Modifier
                    }
                )
                .selectable(selected = selected == preset.name, role = Role.Button, onClick = { onSelect(preset.name) })
                .semantics { this.contentDescription = label }
        )
    }
}

/**
 * Marked as a heading so screen readers can jump from section to section.
 */
@Composable
private fun sectionTitle(resId: Int) {
    Text(
        text = stringResource(resId),
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp).semantics { heading() },
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall
    )
}

/**
 * One ListItem per option, with equality against selected deciding the filled radio. The radio's
 * onClick is null, so the row is the only click target and accessibility sees a single radio
 * button. A label lambda that returns a string for every option is required.
 */
@Composable
private fun <T> radioRows(options: List<T>, selected: T, label: @Composable (T) -> String, onSelect: (T) -> Unit) {
    options.forEach { option ->
        ListItem(
            headlineContent = { Text(text = label(option)) },
            modifier = Modifier.selectable(selected = option == selected, role = Role.RadioButton, onClick = { onSelect(option) }),
            leadingContent = { RadioButton(selected = option == selected, onClick = null) }
        )
    }
}

/** The appearance list: every choice goes to model; the flows it collects bring the new values back. */
@Composable
fun SettingsScreenContent(
    padding: PaddingValues,
    settingsState: ScrollState,
    model: SettingsViewModel,
    themeMode: ThemeMode,
    dynamicColor: Boolean,
    oledDark: Boolean,
    appIcon: String,
    fontScale: FontScale,
    messageDensity: Density,
    bubbleShapeStyle: BubbleShape,
    bubbleColorSent: Color,
    bubbleTextSent: Color,
    bubbleColorReceived: Color,
    bubbleTextReceived: Color,
    bubbleColorSentValue: Long,
    bubbleColorReceivedValue: Long,
    chatWallpaper: String,
    avatarShapeStyle: AvatarShape
) {
    // The two theme switches play haptic feedback for the new value before storing it.
    val view = LocalView.current
    // Keyed on view, this keeps one HapticFeedback per host view instead of creating one on every
    // recomposition.
    val haptics = remember(view) { HapticFeedback(view) }
    // The actions are remembered so the toggle lambdas call the same objects across
    // recompositions. A new haptics or model creates fresh ones.
    val onDynamicColor = remember(haptics, model) { ToggleSettingAction(haptics, model, 0) }
    val onOledDark = remember(haptics, model) { ToggleSettingAction(haptics, model, 1) }
    // The scaffold padding sits outside the scroll, so content never scrolls under the bars. The
    // 16 dp horizontal padding sits inside the scroll and moves with the content.
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(settingsState).padding(horizontal = 16.dp)
    ) {
        sectionTitle(R.string.settings_theme_title)
        // The when covers every ThemeMode constant, because the label lambda must return a String
        // for each entry it is given.
        radioRows(ThemeMode.entries, themeMode, {
            when (it) {
                ThemeMode.LIGHT -> stringResource(R.string.theme_light)
                ThemeMode.DARK -> stringResource(R.string.theme_dark)
                ThemeMode.SYSTEM -> stringResource(R.string.theme_system)
            }
        }, model::setThemeMode)
        // Dynamic colour schemes exist from API 31 on.
        if (Build.VERSION.SDK_INT >= 31) {
            ListItem(
                headlineContent = { Text(text = stringResource(R.string.settings_dynamic_color)) },
                modifier = Modifier.toggleable(value = dynamicColor, role = Role.Switch, onValueChange = { onDynamicColor(it) }),
                supportingContent = { Text(text = stringResource(R.string.settings_dynamic_color_summary)) },
                trailingContent = { Switch(checked = dynamicColor, onCheckedChange = null) }
            )
        }
        // Unlike dynamic colour, the black theme switch is shown on every API level.
        ListItem(
            headlineContent = { Text(text = stringResource(R.string.settings_black_theme)) },
            modifier = Modifier.toggleable(value = oledDark, role = Role.Switch, onValueChange = { onOledDark(it) }),
            supportingContent = { Text(text = stringResource(R.string.settings_black_theme_summary)) },
            trailingContent = { Switch(checked = oledDark, onCheckedChange = null) }
        )

        sectionTitle(R.string.settings_set_app_icon)
        // The stored key string is converted to an AppIcon before display, and a new choice goes
        // to model.setAppIcon.
        themeOptionGroup(AppIcon.fromKey(appIcon), model::setAppIcon)

        sectionTitle(R.string.settings_font_size_title)
        radioRows(FontScale.entries, fontScale, {
            when (it) {
                FontScale.SMALL -> stringResource(R.string.settings_font_size_small)
                FontScale.MEDIUM -> stringResource(R.string.settings_font_size_medium)
                FontScale.LARGE -> stringResource(R.string.settings_font_size_large)
                FontScale.EXTRA_LARGE -> stringResource(R.string.settings_font_size_extra_large)
            }
        }, model::setFontScale)

        sectionTitle(R.string.settings_view_mode_title)
        radioRows(Density.entries, messageDensity, {
            when (it) {
                Density.COMFORTABLE -> stringResource(R.string.settings_view_comfortable)
                Density.COMPACT -> stringResource(R.string.settings_view_compact)
            }
        }, model::setMessageDensity)

        sectionTitle(R.string.settings_preview_title)
        // The preview and the radio rows below use the same choice. CUT gives 8 dp cut corners and
        // ROUNDED gives 16 dp rounded ones, so the preview redraws as soon as bubbleShapeStyle
        // changes.
        val bubble = if (bubbleShapeStyle == BubbleShape.CUT) CutCornerShape(8.dp) else RoundedCornerShape(16.dp)
        Column(
            modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The received bubble sits at the start edge and the sent bubble at the end. Each is
            // capped at 240 dp wide and draws its text in its own content colour.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                Surface(modifier = Modifier.widthIn(max = 240.dp), shape = bubble, color = bubbleColorReceived, contentColor = bubbleTextReceived) {
                    Text(text = stringResource(R.string.settings_preview_received), modifier = Modifier.padding(12.dp))
                }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                Surface(modifier = Modifier.widthIn(max = 240.dp), shape = bubble, color = bubbleColorSent, contentColor = bubbleTextSent) {
                    Text(text = stringResource(R.string.settings_preview_sent), modifier = Modifier.padding(12.dp))
                }
            }
        }

        sectionTitle(R.string.settings_bubble_shape_title)
        radioRows(BubbleShape.entries, bubbleShapeStyle, {
            when (it) {
                BubbleShape.ROUNDED -> stringResource(R.string.settings_bubble_shape_rounded)
                BubbleShape.CUT -> stringResource(R.string.settings_bubble_shape_cut)
            }
        }, model::setBubbleShapeStyle)

        // 0L is "no custom colour": the default row writes it back.
        sectionTitle(R.string.settings_fill_color_title)
        // Each row pairs the stored Long with a theme colour: primaryContainer for the first row
        // and surfaceVariant for the second. The setters take raw Long values.
        colorSwatchRow(bubbleColorSentValue, model::setBubbleColorSent, MaterialTheme.colorScheme.primaryContainer, { model.setBubbleColorSent(0L) })
        sectionTitle(R.string.settings_outline_color_title)
        colorSwatchRow(bubbleColorReceivedValue, model::setBubbleColorReceived, MaterialTheme.colorScheme.surfaceVariant, { model.setBubbleColorReceived(0L) })

        sectionTitle(R.string.settings_indexed_text_12)
        // The wallpaper is handled as a plain name string, with the new choice sent to
        // model.setChatWallpaper.
        textOptionRow(chatWallpaper, model::setChatWallpaper)

        sectionTitle(R.string.settings_set_avatar_shape)
        // Like every radio group here, the selected row follows the avatarShapeStyle parameter and
        // not a local selection.
        radioRows(AvatarShape.entries, avatarShapeStyle, {
            when (it) {
                AvatarShape.CIRCLE -> stringResource(R.string.avatar_shape_circle)
                AvatarShape.ROUNDED -> stringResource(R.string.avatar_shape_rounded)
            }
        }, model::setAvatarShapeStyle)
    }
}
