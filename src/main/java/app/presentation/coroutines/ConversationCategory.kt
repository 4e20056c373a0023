/*
 * Each chip carries its label's string resource id, and the declaration order is the order the
 * chips appear.
 */
package app.presentation.coroutines

import com.message.app.R

/** Category chips of the conversation list, in display order. */
enum class ConversationCategory(val label: Int) {
    ALL(R.string.category_all),
    PERSONAL(R.string.category_personal),
    OTP(R.string.category_otp),
    PROMOTIONAL(R.string.category_promotional),
}
