/*
 * Suspending wrapper that asks the trash view model to reload.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.TrashViewModel

internal suspend fun trashReload(viewModel: TrashViewModel) {
    viewModel.reload()
}
