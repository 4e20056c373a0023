/*
 * Loads every address from the contacts provider and publishes the list to the view model's
 * contacts state.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.KidModeSettingsViewModel

suspend fun KidModeContactsLoadTask(viewModel: KidModeSettingsViewModel) {
    viewModel._contacts.value = viewModel.contactsProvider.getAllAddresses()
}
