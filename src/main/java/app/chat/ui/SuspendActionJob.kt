/*
 * Shows the message in the snackbar host and suspends until the snackbar is dismissed.
 */
package app.chat.ui

import androidx.compose.material3.SnackbarHostState

internal suspend fun suspendActionJob(snackbarState: SnackbarHostState, message: String)
    { snackbarState.showSnackbar(message) }
