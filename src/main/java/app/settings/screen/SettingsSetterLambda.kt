/*
 * Adapts one SettingsViewModel setter to a Function1 chosen by selector, casting the untyped value
 * to that setter's parameter type.
 */
package app.settings.screen

import app.update.AppIcon
import com.message.app.presentation.viewmodel.SettingsViewModel

class SettingsSetterLambda(
    val viewModel: SettingsViewModel,
    val selector: Int,
) : Function1<Any?, Any?> {
    /**
     * Selector 7 and every selector outside 0 to 6 reach setAutoDeleteOtp. A value of the wrong
     * type throws ClassCastException before any setter runs.
     */
    override fun invoke(value: Any?): Any? =
        when (selector) {
            0 -> viewModel.setBubbleColorReceived(value as Long)
            1 -> viewModel.setChatWallpaper(value as String)
            2 -> viewModel.setAppIcon(value as AppIcon)
            3 -> viewModel.setBubbleColorSent(value as Long)
            4 -> viewModel.setDeliveryReports(value as Boolean)
            5 -> viewModel.setMessageSounds(value as Boolean)
            6 -> viewModel.setShowLinkPreviews(value as Boolean)
            else -> viewModel.setAutoDeleteOtp(value as Boolean)
        }
}
