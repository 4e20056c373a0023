package presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.presentation.coroutines.ListSourceErrorHandler
import app.presentation.coroutines.MutationFailureHandler
import com.message.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The last failure of a view model's mutations or list flows, as a string resource id; null when
 * there is none to show.
 */
class MutationErrors {
    internal val error = MutableStateFlow<Int?>(null)
    val errorRes: StateFlow<Int?> = error.asStateFlow()
}

/** Runs [block] in the view model's scope; a failure is reported to [errors] as [errorRes]. */
fun ViewModel.launchMutation(
    errors: MutationErrors,
    errorRes: Int = R.string.error_unknown,
    block: suspend () -> Unit,
): Job = viewModelScope.launch(block = MutationFailureHandler(block, this, errors, errorRes) {})

/** A failing list source is reported to [errors] and shows as an empty list. */
fun <T> Flow<List<T>>.withUserFacingErrors(errors: MutationErrors): Flow<List<T>> =
    catch(ListSourceErrorHandler(errors, R.string.error_unknown))
