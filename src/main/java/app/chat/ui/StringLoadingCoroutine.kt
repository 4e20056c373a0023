/*
 * Suspending action that loads the screen-name-updated string from resources and shows it in the
 * snackbar host, suspending until the snackbar is dismissed.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.message.app.R
import kotlinx.coroutines.CoroutineScope

class StringLoadingCoroutine(
    val snackbarHostState: SnackbarHostState,
    val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = context.getString(R.string.screen_name_updated)
        snackbarHostState.showSnackbar(message)
    }
}
