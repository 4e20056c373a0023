/*
 * Guides a first-time user through three pager pages and reports the end through one onFinished
 * callback. OnboardingScreen owns the pager state and a coroutine scope, and builds the next
 * callback that moves the pager forward. It passes next, onFinished and the view model to
 * PagerPageContent for every page, and the steps take next as onNext. DefaultSmsStep asks for the
 * SMS role and records the answer in the view model, PermissionsStep wraps the permission screen,
 * and BlockUnknownSendersStep edits a view-model setting before finishing. StepColumn gives the
 * steps a shared centred layout of title, text and actions.
 */
package app.onboarding

import android.app.role.RoleManager
import android.content.Context
import android.os.Build
import android.provider.Telephony
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.conversation.requestDefaultSmsApp
import com.message.app.R
import com.message.app.presentation.viewmodel.OnboardingViewModel
import kotlinx.coroutines.launch

/**
 * First-run pager: default SMS app, permissions, blocking unknown senders. Skip, or the last
 * page's button, ends it through [onFinished].
 */
@Composable
fun OnboardingScreen(onFinished: () -> Unit, viewModel: OnboardingViewModel = hiltViewModel()) {
    // The page count is fixed at 3. PageIndicator reads pagerState.pageCount, so its dots always
    // match this number.
    val pagerState = rememberPagerState { 3 }
    val scope = rememberCoroutineScope()
    // Moving the pager suspends, so each click launches advanceToNextPage's block in the
    // remembered scope. Compose cancels that scope when the screen leaves composition.
    val next: () -> Unit = { scope.launch(block = advanceToNextPage(pagerState)) }
    // Skip button, pager and page indicator.
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Skip ends onboarding at once from any page and never calls the view model.
            TextButton(onClick = onFinished, modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)) {
                Text(stringResource(R.string.onboarding_skip))
            }
        }
        // weight(1f) gives the pager all the height left over after the skip row and the
        // indicator.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            PagerPageContent(page, viewModel, next, onFinished)
        }
        // currentPage is pager state, so the indicator recomposes as the user swipes between
        // pages.
        PageIndicator(pagerState.currentPage, pagerState.pageCount, Modifier.align(Alignment.CenterHorizontally).padding(bottom = 24.dp))
    }
}

/** One dot per page; the current one in the primary color. */
@Composable
fun PageIndicator(current: Int, count: Int, modifier: Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(count) {
            // For example, with current 1 and count 3, dot 1 uses primary and dots 0 and 2 use
            // outlineVariant. A current outside 0 until count highlights no dot.
            val color = if (it == current) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
            Box(Modifier.size(8.dp).clip(CircleShape).background(color))
        }
    }
}

/** On API 29 and above the SMS role; below, the system's default SMS package. */
private fun isSmsRoleHeld(context: Context): Boolean =
    if (Build.VERSION.SDK_INT >= 29) {
        // getSystemService may return null, and the == true comparison turns that null into false.
        context.getSystemService(RoleManager::class.java)?.isRoleHeld(RoleManager.ROLE_SMS) == true
    } else {
        // getDefaultSmsPackage returns null when no default is set. Null compares unequal to the
        // package name, so the result is false.
        Telephony.Sms.getDefaultSmsPackage(context) == context.packageName
    }

@Composable
fun DefaultSmsStep(onNext: () -> Unit, viewModel: OnboardingViewModel) {
    val context = LocalContext.current
    // rememberSaveable keeps the denied flag across rotation and process recreation. Nothing sets
    // it back to false; a later grant leaves this step through onNext.
    val denied = rememberSaveable { mutableStateOf(false) }
    // The role request's answer: held records it and moves on; refused is counted and noted.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result code is ignored. The role is checked again instead, so the role state itself
        // decides the outcome.
        if (isSmsRoleHeld(context)) {
            viewModel.recordDefaultSmsRoleHeld()
            // The grant is recorded before the pager moves on.
            onNext()
        } else {
            viewModel.recordDefaultSmsPromptDenied()
            // Setting denied swaps the body text to the refusal wording. The step stays on screen
            // for another try or for the skip button.
            denied.value = true
        }
    }
    StepColumn(R.string.onboarding_default_sms_title, if (denied.value) R.string.onboarding_default_sms_denied else R.string.onboarding_default_sms_text) {
        // The role state is read at click time and passed with the launcher, whose callback above
        // handles the answer.
        Button(onClick = { requestDefaultSmsApp(isSmsRoleHeld(context), context, launcher) }) { ButtonLabelContent.buttonLabel195.Content() }
        // Moves on without asking for the role and without recording anything in the view model.
        TextButton(onClick = onNext) { ButtonLabelContent.textButtonLabel178.Content() }
    }
}

@Composable
fun PermissionsStep(onNext: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The permission screen takes the height above the skip button. A grant calls onNext, just
        // as skipping does.
        PermissionRequestScreen(onGranted = onNext, modifier = Modifier.weight(1f))
        TextButton(onClick = onNext) { ButtonLabelContent.otherTextButtonLabel178.Content() }
    }
}

@Composable
fun BlockUnknownSendersStep(onDone: () -> Unit, viewModel: OnboardingViewModel) {
    // isOn mirrors the view model's flow. A toggle calls setBlockUnknownSenders, and the switch
    // moves only once the flow emits the new value.
    val isOn by viewModel.blockUnknownSenders.collectAsState()
    StepColumn(R.string.onboarding_block_title, R.string.onboarding_block_summary) {
        Row(
            Modifier.fillMaxWidth()
                .toggleable(value = isOn, role = Role.Switch, onValueChange = { viewModel.setBlockUnknownSenders(it) })
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.onboarding_block_title), Modifier.padding(end = 16.dp))
            // onCheckedChange is null so the switch only shows isOn; the row toggles.
            Switch(checked = isOn, onCheckedChange = null)
        }
        // Finishing calls onDone only. The toggle has already sent each change to the view model,
        // so nothing more is written here.
        Button(onClick = onDone) { ButtonLabelContent.textButtonLabel196.Content() }
    }
}

/**
 * title and text are string resource ids. The column is centred both ways, and actions come last,
 * after a 24 dp gap.
 */
@Composable
private fun StepColumn(title: Int, text: Int, actions: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(horizontal = 32.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(title), textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(text), color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
        Spacer(Modifier.height(24.dp))
        actions()
    }
}
