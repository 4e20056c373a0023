/*
 * Lists active SIM subscriptions through SubscriptionManager and reports whether more than one is
 * active; a missing service, a null list or a SecurityException each yield an empty list.
 */
package com.message.app.util

import android.content.Context
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager

object SimUtils {

    fun getActiveSubscriptions(context: Context): List<SubscriptionInfo> {
        return try {
            val sm = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)
                    as? SubscriptionManager
                ?: return emptyList()

            sm.activeSubscriptionInfoList ?: emptyList()
        } catch (e: SecurityException) {
            emptyList()
        }
    }

    fun hasMultipleSims(context: Context): Boolean =
        getActiveSubscriptions(context).size > 1
}
