/*
 * Builds by hand the objects the app's Hilt modules would provide: a Room database, settings and
 * an SmsRepositoryImpl wired to the MMS send chain, all over a stub telephony provider. It
 * delivers broadcasts to receivers the way Android does, waiting for an async receiver to finish.
 * smsDeliverIntent makes the raw SMS_DELIVER intent.
 */
package com.message.app.service

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.prefs.SettingsStore
import com.message.app.data.filter.MessageCategorizer
import com.message.app.data.provider.ContactsProvider
import com.message.app.data.provider.MmsProvider
import com.message.app.data.provider.MmsSender
import com.message.app.data.provider.MmsSenderCompat
import app.mms.MmsSendTransport
import app.update.ApnResolver
import com.message.app.data.repository.SmsRepositoryImpl
import com.message.app.di.AppModule
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import stubs.telephony.TelephonyStubProvider

/**
 * The objects the Hilt modules would build, made by hand (MessageApp is not yet the manifest's
 * application, so receivers can't be injected), and a broadcast delivery as Android does it.
 */
class TelephonyFixture {
    val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * Property initialisers run in order, so the cache is cleared before anything below is built.
     */
    init {
        // FileProvider keeps its paths in a static cache; each Robolectric test has a new data dir.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }
    val provider = TelephonyStubProvider.install(context)
    val db = AppModule.provideDatabase(context)
    val prefs = SettingsStore(context)
    val sms = SmsRepositoryImpl(
        context, db, db.messageDao(), db.conversationDao(), MmsProvider(context),
        MmsSender(context, MmsSendTransport(context, MmsSenderCompat(context, ApnResolver(context)), ApnResolver(context))),
        prefs, Dispatchers.IO
    ).also { it.messageCategorizer = MessageCategorizer(context, ContactsProvider(context)) }

    /** Marks a Hilt entry point as injected: its fields are set by hand. */
    fun <T : Any> injected(entryPoint: T): T {
        // Walks up to the Hilt_ base class. A class without one ends in a null superclass and a
        // NullPointerException.
        var c: Class<*> = entryPoint.javaClass
        while (!c.simpleName.startsWith("Hilt_")) c = c.superclass
        // Hilt's generated onReceive injects only while this flag is false.
        c.getDeclaredField("injected").apply { isAccessible = true }.setBoolean(entryPoint, true)
        return entryPoint
    }

    /** Runs a receiver's onReceive, as Android delivers a broadcast, to its finish(); [hilt]: the app's graph injects it. */
    fun deliver(receiver: BroadcastReceiver, intent: Intent, resultCode: Int = -1, async: Boolean = true, hilt: Boolean = false) {
        if (!hilt) injected(receiver)
        // Robolectric's pending result is made through its private create method, with the given
        // result code, no data or extras, and ordered set.
        val pending = ShadowBroadcastPendingResult::class.java
            .getDeclaredMethod("create", Int::class.java, String::class.java, Bundle::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(null, resultCode, null, null, true) as BroadcastReceiver.PendingResult
        // goAsync in the receiver hands back this pending result.
        receiver.setPendingResult(pending)
        receiver.onReceive(context, intent)
        // Waits for finish() on the pending result. A receiver that never calls it times out after
        // five seconds.
        if (async) Shadow.extract<ShadowBroadcastPendingResult>(pending).future.get(5, TimeUnit.SECONDS)
    }
}

/** The SMS_DELIVER broadcast for one GSM deliver PDU (no SMSC, 7-bit or UCS-2 text, national sender). */
fun smsDeliverIntent(from: String, text: String): Intent {
    // Sender digits become swapped semi-octets, padded with F when the count is odd: 5551234
    // becomes 5551234F, then 55 15 32 F4.
    val digits = (if (from.length % 2 == 1) from + "F" else from).chunked(2).joinToString("") { it.reversed() }
    val septets = text.map { it.code }
    val packed = java.io.ByteArrayOutputStream()
    var acc = 0; var bits = 0
    // Packs septets low bits first. For example, H (0x48) then i (0x69) give acc 0x34C8, which
    // writes 0xC8 and leaves 0x34 in six bits, so Hi packs to C8 34.
    for (s in septets) { acc = acc or (s shl bits); bits += 7; while (bits >= 8) { packed.write(acc and 0xFF); acc = acc ushr 8; bits -= 8 } }
    if (bits > 0) packed.write(acc)
    // Text outside ASCII goes as UCS-2 (data coding 08): the length counts bytes, two per char.
    val ucs2 = text.any { it.code > 0x7F }
    val ud = if (ucs2) text.toByteArray(Charsets.UTF_16BE) else packed.toByteArray()
    // No SMSC, first octet 04, sender length in digits, address type 81, digits, protocol 00, data
    // coding, a fixed seven-octet timestamp, then the user-data length, counted in septets for
    // 7-bit text.
    val hex = "0004" + "%02X".format(from.length) + "81" + digits + (if (ucs2) "0008" else "0000") + "42105121000000" +
        "%02X".format(if (ucs2) ud.size else text.length) + ud.joinToString("") { "%02X".format(it) }
    val pdu = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    // One PDU goes in the pdus array with format 3gpp, the extras SMS_DELIVER carries.
    return Intent(android.provider.Telephony.Sms.Intents.SMS_DELIVER_ACTION)
        .putExtra("pdus", arrayOf<Any>(pdu)).putExtra("format", "3gpp")
}
