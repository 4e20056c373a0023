package app.lock.ui

import app.presentation.coroutines.AppUtils2
import biometric.AuthenticationResult

class AuthCallback(val onSuccess: () -> Unit) : AppUtils2() {

    /**
     * Any result delivered here counts as success; its contents are not checked.
     */
    override fun onEventDefault(result: AuthenticationResult) {
        onSuccess.invoke()
    }

}
