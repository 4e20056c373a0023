/*
 * Shows the address in a snackbar, suspending until it is dismissed.
 */
package app.settings.screen

import androidx.compose.material3.SnackbarHostState

suspend fun deliverySuspend(snackbarHostState: SnackbarHostState, address: String) {
    snackbarHostState.showSnackbar(address)
}
