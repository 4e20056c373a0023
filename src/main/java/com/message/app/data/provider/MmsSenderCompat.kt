/*
 * Hands an encoded MMS PDU to the platform SmsManager for sending. sendWithSystemApi writes the
 * PDU to a cache file, exposes it through the FileProvider, and builds a broadcast PendingIntent
 * that carries the mms and thread ids for the send result. It also passes the APN-derived
 * overrides built by buildConfigOverrides. Each call first deletes stale PDU files left by earlier
 * sends. The returned Boolean only reports whether the request was submitted without an exception;
 * the send outcome arrives later through the MMS_SENT broadcast.
 */
package com.message.app.data.provider

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.SmsManager
import android.util.Log
import androidx.core.content.FileProvider
import app.update.ApnResolver
import app.update.ApnSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MmsSenderCompat @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apnHelper: ApnResolver
) {
    companion object {
        private const val TAG = "MmsSenderCompat"
    }

    fun sendWithSystemApi(
        pdu: ByteArray,
        subscriptionId: Int = -1,
        mmsId: Long = -1,
        threadId: Long = -1L
    ): Boolean {
        return try {
            // 清理過期的舊 PDU 檔案（超過 60 秒）
            val pduDir = File(context.cacheDir, "pdu").apply { mkdirs() }
            // Only files matching this name pattern and last modified more than 60000 ms ago are
            // deleted; a null listing skips the cleanup.
            pduDir.listFiles { f -> f.name.startsWith("mms_compat_") && f.name.endsWith(".pdu") }
                ?.filter { it.lastModified() < System.currentTimeMillis() - 60_000 }
                ?.forEach { it.delete() }

            // The file is not deleted in this call because the platform reads it through pduUri
            // after this method returns; the cleanup above removes it on a later call.
            val pduFile = File(pduDir, "mms_compat_${System.currentTimeMillis()}.pdu")
            pduFile.writeBytes(pdu)
            val pduUri = FileProvider.getUriForFile(
                context, "${context.packageName}.fileprovider", pduFile
            )

            val sentIntent = PendingIntent.getBroadcast(
                context,
                System.currentTimeMillis().toInt() and 0x7FFFFFFF,
                Intent("com.message.app.MMS_SENT").apply {
                    setPackage(context.packageName)
                    putExtra("mms_id", mmsId)
                    putExtra("thread_id", threadId)
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // A value of -1 selects the default SmsManager; any other value binds the send to that
            // subscription.
            val smsManager = if (subscriptionId != -1) {
                context.getSystemService(SmsManager::class.java)!!
                    .createForSubscriptionId(subscriptionId)
            } else {
                context.getSystemService(SmsManager::class.java)!!
            }

            val apnSettings = apnHelper.resolveApn()
            val configOverrides = buildConfigOverrides(apnSettings)
            // This is null when no APN is resolved, and null is then passed on as locationUrl.
            val mmsUrl = apnSettings?.mmscUrl

            Log.d(TAG, "Sending MMS: locationUrl=$mmsUrl, mmsId=$mmsId, pduSize=${pdu.size}")

            smsManager.sendMultimediaMessage(
                context,
                pduUri,
                mmsUrl, // locationUrl = mmsc 的完整 URL
                configOverrides,
                sentIntent
            )
            true
        } catch (e: Exception) {
            Log.w(TAG, "sendWithSystemApi failed", e)
            false
        }
    }

    private fun buildConfigOverrides(apn: ApnSettings?): Bundle {
        val bundle = Bundle()
        // With no APN, an empty Bundle is returned, so no overrides are applied.
        if (apn == null) return bundle
        bundle.putBoolean("enableGroupMms", true)
        bundle.putString("mmscUrl", apn.mmscUrl)
        if (apn.mmsProxy != null) {
            bundle.putString("mmsProxy", apn.mmsProxy)
            // The port falls back to 80 when the APN has a proxy but no port.
            bundle.putInt("mmsProxyPort", apn.mmsPort ?: 80)
        }
        return bundle
    }
}
