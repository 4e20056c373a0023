package app.onboarding

import androidx.compose.runtime.Composable
import com.message.app.presentation.viewmodel.OnboardingViewModel

/**
 * Content for each page in the onboarding pager.
 */
@Composable
fun PagerPageContent(
    page: Int,
    viewModel: OnboardingViewModel,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
) {
    // Page 0 shows DefaultSmsStep and page 1 shows PermissionsStep. Every other index,
    // including 2 and above or negatives, falls through to BlockUnknownSendersStep.
    when (page) {
        0 -> DefaultSmsStep(primaryAction, viewModel)
        1 -> PermissionsStep(primaryAction)
        else -> BlockUnknownSendersStep(secondaryAction, viewModel)
    }
}
