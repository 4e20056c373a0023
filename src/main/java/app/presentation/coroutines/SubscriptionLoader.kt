/*
 * Returns the device's active SIM subscriptions from SubscriptionManager. A missing service, a
 * null list or a SecurityException, for example when permission to read phone state is missing,
 * all yield an empty list.
 */
package app.presentation.coroutines

import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import com.message.app.presentation.viewmodel.ChatViewModel

internal class SubscriptionLoader(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke(): List<SubscriptionInfo> {
        val context = viewModel.appContext
        return try {
            val systemService = context.getSystemService("telephony_subscription_service")
            var ret = systemService as? SubscriptionManager
            ret?.getActiveSubscriptionInfoList() ?: emptyList()
        } catch (e: java.lang.SecurityException) {
            emptyList()
        }
    }
}
