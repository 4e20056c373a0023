/*
 * Runs onSuccess once biometric authentication succeeds; other callbacks keep the base class
 * behavior.
 */
package app.lock.ui

import androidx.biometric.BiometricPrompt

class AuthCallback(val onSuccess: () -> Unit) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        onSuccess.invoke()
    }

}
