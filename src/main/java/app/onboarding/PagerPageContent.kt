package app.onboarding

import com.message.app.presentation.viewmodel.OnboardingViewModel

import f0.m_2
import f0.q_2

/**
 * Content for each page in the onboarding pager.
 */
class PagerPageContent(
    val viewModel: OnboardingViewModel,
    val primaryAction: () -> Unit,
    val secondaryAction: () -> Unit,
) : J3.g_2 {

    /**
     * page must be a Number and composer must be an m_2 that is also a q_2, or the casts throw.
     */
    override fun b(pagerScope: Any?, page: Any?, composer: Any?, changed: Any?): Any? {
        val pageIndex = (page as Number).toInt()
        val composerValue = composer as m_2
        // Page 0 shows DefaultSmsStep and page 1 shows PermissionsStep. Every other index,
        // including 2 and above or negatives, falls through to BlockUnknownSendersStep. Each
        // branch opens with U using its own key and closes with p(false); keep that pairing when
        // adding a page.
        if (pageIndex != 0) {
            if (pageIndex != 1) {
                val composerImpl = composerValue as q_2
                composerImpl.U(1359165674)
                BlockUnknownSendersStep(0, secondaryAction, viewModel, composerImpl)
                composerImpl.p(false)
            } else {
                val composerImpl = composerValue as q_2
                composerImpl.U(1359163541)
                PermissionsStep(primaryAction, composerImpl, 0)
                composerImpl.p(false)
            }
        } else {
            val composerImpl = composerValue as q_2
            composerImpl.U(1359160936)
            DefaultSmsStep(0, primaryAction, viewModel, composerImpl)
            composerImpl.p(false)
        }
        return Unit
    }
}
