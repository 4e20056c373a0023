/*
 * Builds the Compose UI for the settings screen. settingsScreen collects the preference flows from
 * SettingsViewModel as state, resolves the bubble colors against the theme, and passes the results
 * to the screen content inside a Scaffold with a collapsing top bar and a snackbar host. The
 * pickers below each render one kind of choice: a grid of ScheduledClaim entries with four per
 * row, a swatch grid built from accentOptions, and a wallpaper grid. In the color picker a stored
 * 0L means the theme default, and in the wallpaper picker an empty string does.
 */
package app.settings.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.prefs.ThemeMode
import app.update.AppIcon as ScheduledClaim
import com.message.app.R
import com.message.app.presentation.viewmodel.SettingsViewModel

/**
 * Fixed palette shared by the swatch grid and contrastColorFor. Each entry holds a label resource,
 * a color Long passed to Color(Long), and an onColor Long that contrastColorFor returns as the
 * text color when the stored color matches exactly.
 */
val accentOptions: List<AccentOption> =
    listOf(
        AccentOption(R.string.accent_default, 4279855058L, 4294967295L),
        AccentOption(R.string.accent_graphite, 4279060385L, 4294967295L),
        AccentOption(R.string.accent_storm, 4278221163L, 4294967295L),
        AccentOption(R.string.accent_charcoal, 4281236786L, 4294967295L),
        AccentOption(R.string.accent_slate, 4281559326L, 4294967295L),
        AccentOption(R.string.accent_cloud, 4294951175L, 4280032031L),
        AccentOption(R.string.accent_bronze, 4290721292L, 4294967295L),
        AccentOption(R.string.accent_sand, 4291176488L, 4294967295L),
        AccentOption(R.string.accent_moss, 4285143962L, 4294967295L),
        AccentOption(R.string.accent_ocean, 4282722208L, 4294967295L),
        AccentOption(R.string.accent_linen, 4281812815L, 4294967295L),
        AccentOption(R.string.accent_clay, 4282532418L, 4294967295L),
    )

/**
 * The caller owns the selection. The composable highlights the option equal to selected and
 * reports taps through onSelect, but it never changes selected itself.
 */
@Composable
fun themeOptionGroup(selected: ScheduledClaim, onSelect: (ScheduledClaim) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Splits all entries into rows of at most four. For example, six entries become one row of
        // four and one row of two.
        ScheduledClaim.entries.toList().chunked(4).forEach { rowOptions ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                rowOptions.forEach { option ->
                    val isSelected = selected == option
                    // weight(1f) gives each option an equal share of the row, so the tappable area
                    // and label width are the same across options.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.weight(1f)
                            .clickable { onSelect(option) }
                            .padding(vertical = 8.dp)
                    ) {
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .size(64.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(color = MaterialTheme.colorScheme.surfaceContainerHighest)
                                .then(
                                    if (isSelected) {
                                        // Only the selected tile gets the primary-colored border.
                                        // The other tiles keep an unchanged Modifier, so the
                                        // then() chain adds nothing for them.
                                        Modifier.border(3.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(16.dp))
                                    } else {
                                        Modifier
                                    }
                                )
                        ) {
                            Image(
                                painter = painterResource(option.iconRes),
                                contentDescription = stringResource(option.labelRes),
                                modifier = Modifier.size(56.dp).clip(RoundedCornerShape(12.dp)),
                                contentScale = ContentScale.Crop
                            )
                            // The check badge is drawn after the Image in the same Box, so it sits
                            // on top of the icon. It is aligned to the bottom-end corner.
                            if (isSelected) {
                                Box(
                                    contentAlignment = Alignment.Center,
                                    modifier = Modifier
                                        .align(Alignment.BottomEnd)
                                        .padding(2.dp)
                                        .size(20.dp)
                                        .clip(CircleShape)
                                        .background(color = MaterialTheme.colorScheme.primary)
                                ) {
                                    Icon(
                                        Icons.Default.Check,
                                        contentDescription = stringResource(R.string.selected),
                                        modifier = Modifier.size(14.dp),
                                        tint = Color.White
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(option.labelRes),
                            color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                // Pads a short last row with weighted spacers so its tiles stay the same width as
                // tiles in full rows. A row of two gets two spacers and ends up with four equal
                // slots.
                repeat(4 - rowOptions.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * The Material3 opt-in is needed for the experimental exitUntilCollapsedScrollBehavior and its
 * nested-scroll connection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun settingsScreen(onBackClick: () -> Unit, model: SettingsViewModel = viewModel()) {
    // Each collectAsState recomposes the screen when the matching view-model flow emits. The
    // values read below always reflect the latest stored preference.
    val themeMode by model.themeMode.collectAsState()
    val dynamicColor by model.dynamicColor.collectAsState()
    val bubbleColorSent by model.bubbleColorSent.collectAsState()
    val bubbleColorReceived by model.bubbleColorReceived.collectAsState()
    val appIcon by model.appIcon.collectAsState()
    val appIconAliasFailed by model.appIconAliasFailed.collectAsState()
    val oledDark by model.oledDark.collectAsState()
    val fontScale by model.fontScale.collectAsState()
    val messageDensity by model.messageDensity.collectAsState()
    val bubbleShapeStyle by model.bubbleShapeStyle.collectAsState()
    val avatarShapeStyle by model.avatarShapeStyle.collectAsState()
    val chatWallpaper by model.chatWallpaper.collectAsState()
    val settingsState = rememberSettingsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val aliasErrorMessage = stringResource(R.string.error_app_icon)
    // Keyed on the flag, so the effect restarts whenever the flag changes. showSnackbar suspends
    // until the snackbar is dismissed, and only then is the failure consumed. Resetting the flag
    // lets a later failure set it to true again and retrigger the effect.
    LaunchedEffect(appIconAliasFailed) {
        if (appIconAliasFailed) {
            snackbarHostState.showSnackbar(aliasErrorMessage)
            model.consumeAppIconAliasFailure()
        }
    }
    // A stored 0L means no custom color was chosen, so the theme's primaryContainer is used
    // instead. Any nonzero value is treated as a packed color.
    val sentBubbleColor =
        if (bubbleColorSent != 0L) Color(bubbleColorSent) else MaterialTheme.colorScheme.primaryContainer
    val receivedBubbleColor =
        if (bubbleColorReceived != 0L) Color(bubbleColorReceived) else MaterialTheme.colorScheme.surfaceVariant
    // Text colors follow the same 0L rule as the bubble colors. Custom colors go through
    // contrastColorFor; defaults use the theme's matching on-color.
    val sentBubbleText =
        if (bubbleColorSent != 0L) contrastColorFor(bubbleColorSent) else MaterialTheme.colorScheme.onPrimaryContainer
    val receivedBubbleText =
        if (bubbleColorReceived != 0L) contrastColorFor(bubbleColorReceived) else MaterialTheme.colorScheme.onSurfaceVariant
    // The scroll behavior is wired into the Scaffold through nestedScroll, so scrolling the
    // content collapses the top bar.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { topBar(scrollBehavior, onBackClick) },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
    ) { padding ->
        SettingsScreenContent(
            padding = padding,
            settingsState = settingsState,
            model = model,
            themeMode = themeMode,
            dynamicColor = dynamicColor,
            oledDark = oledDark,
            appIcon = appIcon,
            fontScale = fontScale,
            messageDensity = messageDensity,
            bubbleShapeStyle = bubbleShapeStyle,
            bubbleColorSent = sentBubbleColor,
            bubbleTextSent = sentBubbleText,
            bubbleColorReceived = receivedBubbleColor,
            bubbleTextReceived = receivedBubbleText,
            bubbleColorSentValue = bubbleColorSent,
            bubbleColorReceivedValue = bubbleColorReceived,
            chatWallpaper = chatWallpaper,
            avatarShapeStyle = avatarShapeStyle
        )
    }
}

/**
 * color is the currently stored value. onSelect picks the default, and onClick receives the Long
 * of a tapped palette swatch. The caller decides how each choice is saved.
 */
@Composable
fun colorSwatchRow(
    color: Long,
    onClick: (Long) -> Unit,
    defaultColor: Color,
    onSelect: () -> Unit
) {
    Column {
        // The default row counts as selected only when color is exactly 0L. Tapping it calls
        // onSelect rather than onClick.
        Row(
            modifier = Modifier.fillMaxWidth()
                .selectable(selected = color == 0L, role = Role.Button, onClick = onSelect)
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(color = defaultColor)
                    .then(
                        if (color == 0L) {
                            Modifier.border(3.dp, MaterialTheme.colorScheme.primary, CircleShape)
                        } else {
                            Modifier
                        }
                    )
            ) {
                if (color == 0L) {
                    Icon(
                        Icons.Default.Check,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }
            }
            Text(
                text = stringResource(R.string.wallpaper_default),
                modifier = Modifier.padding(start = 12.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Six fixed columns at a fixed 104dp height, so the twelve accentOptions entries lay out
        // as two rows.
        LazyVerticalGrid(
            columns = GridCells.Fixed(6),
            modifier = Modifier.fillMaxWidth().height(104.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A swatch shows as selected only on exact equality with the stored Long. A nonzero
            // color that is not in accentOptions highlights no swatch and not the default row
            // either.
            items(accentOptions) { accent ->
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(color = Color(accent.color))
                        .selectable(selected = color == accent.color, onClick = { onClick(accent.color) })
                )
            }
        }
    }
}

/**
 * value is the stored wallpaper key, with an empty string meaning the default. Both the default
 * row and the grid report a choice through onClick.
 */
@Composable
fun textOptionRow(value: String, onClick: (String) -> Unit) {
    // The wallpaper previews depend on whether the current surface is dark
    val isDark = MaterialTheme.colorScheme.surface.luminance() < 0.5f
    Column {
        // Tapping the default row sends an empty string, which is the same value that marks it
        // selected here.
        val isSelected = value.length == 0
        Row(
            modifier = Modifier.fillMaxWidth()
                .selectable(selected = isSelected, role = Role.Button, onClick = { onClick("") })
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The default preview is a 56 by 40dp rounded rectangle filled with
            // surfaceContainerLowest. It gets a border and a check mark only while value is empty.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(56.dp, 40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color = MaterialTheme.colorScheme.surfaceContainerLowest)
                    .then(
                        if (value.length == 0) {
                            Modifier.border(3.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(10.dp))
                        } else {
                            Modifier
                        }
                    )
            ) {
                if (value.length == 0) {
                    Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
                }
            }
            Text(
                text = stringResource(R.string.wallpaper_default),
                modifier = Modifier.padding(start = 12.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxWidth().height(136.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Selection highlighting, the dark or light previews, and tap handling for each
            // wallpaper are left to wallpaperItems. It receives the current value, the
            // surface-derived isDark flag, and the same callback.
            wallpaperItems(selected = value, isDark = isDark, onSelect = onClick)
        }
    }
}

/**
 * Unchecked cast of the state's current value. The caller must pass a State holding a ThemeMode,
 * otherwise the cast throws ClassCastException.
 */
fun invalidIP(prefix: State<*>): ThemeMode {
    return prefix.value as ThemeMode
}

/**
 * The same unchecked cast pattern for a State that must hold a String.
 */
fun giftCodeDescriptor(state: State<*>): String {
    return state.value as String
}

/**
 * Returns the text color to draw on a custom bubble color. Callers pass only nonzero colors.
 */
fun contrastColorFor(color: Long): Color {
    // An exact match in accentOptions wins over the luminance rule. For example, the accent_cloud
    // color 4294951175L returns Color(4280032031L), its paired onColor.
    val requestedColor = accentOptions.firstOrNull { it.color == color }
    if (requestedColor != null) {
        return Color(requestedColor.onColor)
    }
    // For colors outside the palette, luminance above 0.5 selects Color(4280032031L) and anything
    // at or below 0.5 selects Color(4294967295L). A color with luminance 0.7 therefore gets the
    // first value.
    return if (Color(color).luminance() > 0.5f) {
        Color(4280032031L)
    } else {
        Color(4294967295L)
    }
}
