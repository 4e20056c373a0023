package app.lock.ui

import com.message.app.R
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import com.message.app.presentation.viewmodel.AppLockViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * MainActivity's app lock: while the lock is on and locked, [LockScreen] stands in for [content].
 * Nothing is drawn until the lock state is read, so the content never shows before the lock.
 */
@Composable
fun AppLockGate(
    activity: FragmentActivity,
    viewModel: AppLockViewModel = hiltViewModel(),
    content: @Composable () -> Unit,
) {
    val lockEnabled = viewModel.isLockEnabled.collectAsState(initial = false)
    // With the lock on, the window is kept out of the recents preview (before API 33 through the
    // secure flag, which also blocks screenshots).
    LaunchedEffect(lockEnabled.value, block = effect(SecureScreenEffect(activity, lockEnabled, null)))
    val locked = viewModel.isLocked.collectAsState(initial = null).value ?: return
    if (locked) LockScreen(viewModel, activity) else content()
}

/** The PIN form, with the fingerprint button when biometrics are on and the device has them. */
@Composable
fun LockScreen(viewModel: AppLockViewModel, activity: FragmentActivity) {
    val pinState = viewModel.uiState.collectAsState()
    val biometricEnabled = viewModel.biometricEnabled.collectAsState(initial = false)
    val biometricAvailable = remember(activity) {
        BiometricManager.from(activity).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }
    val showBiometric = biometricEnabled.value && biometricAvailable
    val title = stringResource(R.string.unlock_prompt_title)
    val cancelLabel = stringResource(R.string.biometric_prompt_cancel)
    val onBiometricClick: () -> Unit = remember(viewModel, activity, title, cancelLabel) {
        { prompt(activity, title, cancelLabel, ViewModelAction(viewModel, 0)) }
    }
    // The prompt opens by itself once, after the lockout check, when no lockout is running.
    val autoPromptShown = remember { mutableStateOf(false) }
    val isBusy = pinState.value.lockoutRemainingMs > 0
    LaunchedEffect(
        showBiometric,
        pinState.value.lockoutResolved,
        isBusy,
        block = effect(LockTimerEffect(showBiometric, onBiometricClick, autoPromptShown, pinState, null)),
    )
    // A lockout takes the focus off the PIN field.
    LaunchedEffect(isBusy, block = effect(FocusRequestEffect(isBusy, LocalFocusManager.current, null)))
    remember(viewModel, isBusy, showBiometric, onBiometricClick) {
        AppLockScreenContent(isBusy, viewModel, showBiometric, onBiometricClick, pinState)
    }()
}

/** Shows the system biometric prompt over [activity]; a success runs [onSuccess]. */
fun prompt(activity: FragmentActivity, title: String, cancelLabel: String, onSuccess: () -> Unit) {
    BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), AuthCallback(onSuccess))
        .authenticate(BiometricPrompt.PromptInfo.Builder().setTitle(title).setNegativeButtonText(cancelLabel).build())
}

/** The effect classes are compiled suspend lambdas (arity 2: scope and continuation). */
@Suppress("UNCHECKED_CAST")
private fun effect(body: Function2<*, *, *>): suspend CoroutineScope.() -> Unit =
    body as suspend CoroutineScope.() -> Unit
