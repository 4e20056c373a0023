/*
 * Finds MMS connection settings for the current SIM. It first reads the preferred APN row from the
 * telephony content provider and uses it when its MMSC is non-blank. Any exception or empty result
 * falls back to a fixed table looked up by the SIM operator code, which returns null if that
 * lookup also finds nothing.
 */
package app.update

import android.content.Context
import android.net.Uri
import android.telephony.TelephonyManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ApnResolver @Inject constructor(@ApplicationContext private val context: Context) {
    // ── APN resolution ─────────────────────────────────────────────────────────

    fun resolveApn(): ApnSettings? {
        // Try Android telephony APN preferences first
        try {
            val uri = Uri.parse("content://telephony/carriers/preferapn")
            val projection = arrayOf("mmsc", "mmsproxy", "mmsport")
            // A null cursor skips straight to the table.
            context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val mmsc = cursor.getString(cursor.getColumnIndexOrThrow("mmsc"))
                    val proxy = cursor.getString(cursor.getColumnIndexOrThrow("mmsproxy"))
                    val port = cursor.getString(cursor.getColumnIndexOrThrow("mmsport"))
                    if (!mmsc.isNullOrBlank()) {
                        return ApnSettings(
                            mmscUrl = mmsc,
                            mmsProxy = proxy?.takeIf { it.isNotBlank() },
                            mmsPort = port?.toIntOrNull()
                        )
                    }
                }
            }
        } catch (_: Exception) { /* fall through to carrier table */ }

        // Fall back to hardcoded carrier table keyed by MCC+MNC
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A null TelephonyManager or operator code, or a code missing from the table, yields null.
        val mccMnc = tm?.simOperator
        return if (mccMnc != null) {
            carrierApnTable[mccMnc]
        } else {
            null
        }
    }

    companion object {
        /**
         * Entries with a null proxy and port carry only an MMSC URL.
         */
        val carrierApnTable = mapOf(
            "310260" to ApnSettings("http://mms.msg.eng.t-mobile.com/mms/wapenc", null, null),
            "310410" to ApnSettings("http://mmsc.mobile.att.net", "proxy.mobile.att.net", 80),
            "311480" to ApnSettings("http://mms.vtext.com/servlets/mms", null, null),
            "310120" to ApnSettings("http://mms.msg.eng.t-mobile.com/mms/wapenc", null, null),
            "310150" to ApnSettings("http://mmsc.aiowireless.net", "proxy.aiowireless.net", 80)
        )
    }
}
