/*
 * Sends each app-lock manager state emission to an AppLockCollector for the view model.
 */
package app.presentation.coroutines

import app.common.AppLockCollector
import com.message.app.presentation.viewmodel.AppLockViewModel

suspend fun AppLockObserveTask(viewModel: AppLockViewModel) {
    viewModel.appLockManager.state.collect(AppLockCollector(viewModel, 12))
}
