/* Stand-in for the phone's SMS service behind SmsManager.divideMessage, which Robolectric lacks. Test class path only. */
package stubs.telephony

import android.telephony.SmsManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSmsManager

/**
 * Robolectric's SmsManager shadow records sends but leaves divideMessage to the framework, which
 * needs the phone's SMS service. This stand-in splits text as the radio does for 7-bit text:
 * one part up to 160 characters, otherwise parts of 153.
 */
@Implements(SmsManager::class)
class SmsSegmentingShadow : ShadowSmsManager() {
    /**
     * Ignores encoding; the framework splits non-GSM text into parts of 70 and 67.
     */
    @Implementation
    fun divideMessage(text: String): ArrayList<String> =
        if (text.length <= 160) arrayListOf(text) else ArrayList(text.chunked(153))
}
