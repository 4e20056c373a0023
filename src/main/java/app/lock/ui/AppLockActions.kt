package app.lock.ui

import com.message.app.presentation.viewmodel.AppLockViewModel

// Action 0 submits the PIN; any other id forwards the typed PIN.
class AppLockActions(val viewModel: AppLockViewModel, val actionId: Int) :
    Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (actionId) {
            0 -> {
                viewModel.submit()
            }

            else -> {
                // Throws ClassCastException if the value is null or not a String.
                viewModel.onPinChange(value as String)
            }
        }
    }
}
