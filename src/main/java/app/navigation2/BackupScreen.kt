package app.navigation2

import androidx.compose.runtime.Composable

/** Route Backup: the backup screen with its view model from hiltViewModel(). */
@Composable
fun BackupScreen(onBack: () -> Unit) = app.ui.BackupScreen(onBackClick = onBack)
