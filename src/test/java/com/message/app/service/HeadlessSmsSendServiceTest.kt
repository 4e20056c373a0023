/*
 * Starts HeadlessSmsSendService with a respond-via-message intent and reads what reached
 * SmsManager through its Robolectric shadow. respond waits until the service stops itself with the
 * start id it was given. The kid-mode test expects nothing to be sent to a number that is not on
 * the allowlist.
 */
package com.message.app.service

import android.content.Intent
import android.net.Uri
import android.telephony.SmsManager
import androidx.test.core.app.ApplicationProvider
import app.prefs.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.telephony.SmsSegmentingShadow

/** "Respond via message" from the phone app: RESPOND_VIA_MESSAGE with an smsto: recipient and EXTRA_TEXT. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SmsSegmentingShadow::class])
class HeadlessSmsSendServiceTest {
    private val sms = shadowOf(SmsManager.getDefault())

    /** Starts the service as Android does (Hilt injects it in onCreate) and waits for its stopSelf. */
    private fun respond(to: String, text: String) {
        sms.clearLastSentTextMessageParams() // SmsManager.getDefault() outlives a test
        val intent = Intent("android.intent.action.RESPOND_VIA_MESSAGE", Uri.parse("smsto:$to")).putExtra(Intent.EXTRA_TEXT, text)
        // Start id 7 is the value the loop below waits to see passed to stopSelf.
        val service = Robolectric.buildService(HeadlessSmsSendService::class.java, intent).create().startCommand(0, 7).get()
        // Polls every 20 ms for up to 10 seconds, and the assert then fails if the service never
        // stopped with id 7.
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(service).stopSelfId != 7 && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(7, shadowOf(service).stopSelfId)
    }

    @Test
    fun quickResponseIsSent() {
        respond("5551234", "Can't talk now")
        assertEquals("5551234", sms.lastSentTextMessageParams.destinationAddress)
        assertEquals("Can't talk now", sms.lastSentTextMessageParams.text)
    }

    @Test
    fun kidModeBlocksUnlistedRecipient() {
        runBlocking { SettingsStore(ApplicationProvider.getApplicationContext()).setKidModeEnabled(true) }
        respond("5551234", "Can't talk now")
        // No allowlist entry was added, so the send must never reach SmsManager.
        assertNull(sms.lastSentTextMessageParams)
    }
}
