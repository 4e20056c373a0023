package app.ui.conversation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.State
import app.gif.HapticFeedback

// Opens the dialer when the row is swiped towards the call side; the swipe itself is never confirmed.
class DialPhoneAction(
    private val context: Context,
    private val phoneNumber: String?,
    private val onVolumeKeyChange: HapticFeedback,
    private val call: State<SwipeToDismissBoxValue>,
) : (SwipeToDismissBoxValue) -> Boolean {
    /**
     * Always returns false, so the swipe state never settles on a dismissed value and the row
     * slides back, even after dialling.
     */
    override fun invoke(value: SwipeToDismissBoxValue): Boolean {
        if (value == call.value) {
            // With no number, nothing happens. ACTION_DIAL only pre-fills the dialer and places no
            // call.
            phoneNumber?.let { phone ->
                onVolumeKeyChange.confirm()
                val intent = Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone))
                context.startActivity(intent)
            }
        }
        return false
    }
}
