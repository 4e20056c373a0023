package app.navigation2

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.screen.settingsScreen
import com.message.app.presentation.viewmodel.SettingsViewModel

/** The Appearance route: theme, colours, shapes, font scale, density, wallpaper and app icon. */
@Composable
fun AppearanceScreen(onBack: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    settingsScreen(onBackClick = onBack, model = viewModel)
}
