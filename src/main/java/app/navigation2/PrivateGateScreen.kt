/*
 * Guards the private conversations. The screen collects the gate state and the biometric setting,
 * finds the hosting FragmentActivity, and builds one prompt action shared by the automatic first
 * prompt and PrivateGateContent. A biometric success goes to the view model. Whenever the state
 * reports unlocked, by that path or the PIN path, an effect calls onUnlocked.
 */
package app.navigation2

import android.content.Context
import android.content.ContextWrapper
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import app.presentation.coroutines.PrivateGateUiState
import app.ui.conversation.PrivateGateContent
import com.message.app.R
import com.message.app.presentation.viewmodel.PrivateGateViewModel

/** The PrivateGate route: PIN (or biometric) unlock in front of the private conversations. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivateGateScreen(
    onBack: () -> Unit,
    onUnlocked: () -> Unit,
    viewModel: PrivateGateViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState.collectAsState()
    // Collected with an initial false, so biometrics stay hidden until the flow's first value
    // arrives.
    val biometricEnabled = viewModel.biometricEnabled.collectAsState(false)
    val context = LocalContext.current
    val activity = remember(context) { findFragmentActivity(context) }
    // Keyed on the unlocked flag, so it reruns when the flag flips. It also runs on first
    // composition, so a state that is already unlocked calls onUnlocked at once.
    LaunchedEffect(uiState.value.unlocked) { notifyUnlocked(onUnlocked, uiState) }
    val biometricAvailable = remember(context) {
        // Checked once per context. Only a BIOMETRIC_SUCCESS result counts; any other status hides
        // biometrics for as long as this value is remembered.
        BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }
    // The prompt needs a FragmentActivity, so biometrics are offered only when one is
    // found from the context.
    val canUseBiometric = biometricEnabled.value && biometricAvailable && activity != null
    val promptTitle = stringResource(R.string.unlock_prompt_title)
    val cancelLabel = stringResource(R.string.biometric_prompt_cancel)
    // Rebuilt only when the activity, the strings or the view model change. Each call of the
    // returned lambda creates a fresh BiometricPrompt.
    val showPrompt = remember(activity, promptTitle, cancelLabel, viewModel) {
        biometricPromptAction(activity, promptTitle, cancelLabel, viewModel)
    }
    // Not saveable, so it resets when the screen is recreated.
    val autoPromptShown = remember { mutableStateOf(false) }
    // Restarts when biometric use or the auth requirement changes.
    LaunchedEffect(canUseBiometric, uiState.value.gateRequired) {
        autoPromptBiometric(canUseBiometric, showPrompt, autoPromptShown, uiState)
    }
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { PrivateGateTopBar(scrollBehavior, onBack) },
    ) { padding ->
        PrivateGateContent(uiState, viewModel, canUseBiometric, showPrompt)(padding)
    }
}

/** Walks the ContextWrapper chain to the FragmentActivity hosting the screen, or null. */
private fun findFragmentActivity(context: Context): FragmentActivity? {
    // Example: a ContextThemeWrapper around the activity is unwrapped in one step. A context that
    // is not a ContextWrapper at all ends the loop and gives null.
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is FragmentActivity) return current
        current = current.baseContext
    }
    return null
}

private fun notifyUnlocked(onUnlocked: () -> Unit, uiState: State<PrivateGateUiState>) {
    if (uiState.value.unlocked) onUnlocked()
}

/** Shows the biometric prompt; a success unlocks through the view model, the negative button keeps the PIN form. */
private fun biometricPromptAction(
    activity: FragmentActivity?,
    title: String,
    cancelLabel: String,
    viewModel: PrivateGateViewModel,
): () -> Unit = {
    if (activity != null) {
        // Only success is overridden. Errors, including the negative button and a user cancel, and
        // failed matches fall to the callback's empty defaults, so the PIN form stays as it was.
        val prompt = BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    viewModel.onBiometricSuccess()
                }
            },
        )
        // The negative button text is required here, since build() rejects prompt info without one
        // when device credentials are not allowed.
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder().setTitle(title).setNegativeButtonText(cancelLabel).build(),
        )
    }
}

/** Shows the prompt once on its own when biometrics can be used and the gate is not yet open. */
private fun autoPromptBiometric(
    canUseBiometric: Boolean,
    showPrompt: () -> Unit,
    autoPromptShown: MutableState<Boolean>,
    uiState: State<PrivateGateUiState>,
) {
    // gateRequired is nullable, and only an explicit false skips the prompt, so null, before the
    // requirement is known, still prompts. The flag is set before showing the prompt, so a rerun
    // of the effect cannot prompt twice.
    if (canUseBiometric && !autoPromptShown.value && !uiState.value.unlocked && uiState.value.gateRequired != false) {
        autoPromptShown.value = true
        showPrompt()
    }
}

/**
 * The same scroll behavior is given to the scaffold's nestedScroll, which is how the pinned bar
 * receives the content's scroll events.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PrivateGateTopBar(scrollBehavior: TopAppBarScrollBehavior, onBackClick: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.private_gate_title)) },
        navigationIcon = {
            IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.cd_back)) }
        },
        scrollBehavior = scrollBehavior,
    )
}
