/*
 * Gives view models one place to surface user-facing errors. launchMutation runs a suspend block
 * in viewModelScope under a failure handler built from the view model, the errors holder, the
 * resource id and the callback. withUserFacingErrors attaches a catch handler to a list flow. Both
 * report into the same MutationErrors, whose errorRes screens observe.
 */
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The string resource of the last failed mutation or list load of a view model; null when none. */
class MutationErrors {
    /**
     * Public and mutable, so code outside the class can set it; errorRes returns this same flow
     * typed as read-only.
     */
    val error = MutableStateFlow<Int?>(null)
    val errorRes: StateFlow<Int?> get() = error
}

/** Launches [block] in the view model's scope; a failure is reported to [errors] and [onError] runs. */
fun ViewModel.launchMutation(
    errors: MutationErrors,
    errorResId: Int = R.string.error_unknown,
    onError: () -> Unit = {},
    block: suspend () -> Unit,
): Job = viewModelScope.launch(block = MutationFailureHandler(block, this, errors, errorResId, onError))

/** A failing list flow reports [errorResId] to [errors] and emits an empty list. */
fun <T> Flow<List<T>>.withUserFacingErrors(errors: MutationErrors, errorResId: Int = R.string.error_unknown): Flow<List<T>> =
    catch(ListSourceErrorHandler(errors, errorResId))
