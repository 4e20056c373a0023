/*
 * Turns an incoming MMS notification PDU from a WAP push intent into a system download request.
 * run() reads the content location and transaction id from the PDU and records the newest inbox
 * MMS id. It then creates an empty cache file exposed through a FileProvider URI and passes the
 * URL, that URI and an APN-derived config bundle to SmsManager.downloadMultimediaMessage.
 * Completion is reported later by an explicit broadcast to MmsDownloadedReceiver, whose extras
 * carry what is needed to find the file and the message. Every path ends by finishing the
 * broadcast's PendingResult, so each job instance is run once.
 */
package app.sms

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Telephony
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.util.Log
import androidx.core.content.FileProvider
import app.mms.PduFileFilter
import com.google.android.mms.pdu_alt.NotificationInd
import com.google.android.mms.pdu_alt.PduParser
import com.message.app.util.MmsNotificationParser
import com.message.app.service.MmsDownloadedReceiver
import com.message.app.service.MmsReceiver
import java.io.File
import java.util.UUID

/**
 * Initiates the actual MMS PDU download via the system MmsService.
 *
 * We only tell the system service WHERE to download from
 * (content-location URL) and WHERE to write the result (a FileProvider
 * URI we create in our cache directory).
 */
internal class MmsDownloadJob(
    private val intent: Intent,
    private val context: Context,
    private val receiver: MmsReceiver,
    private val pendingResult: BroadcastReceiver.PendingResult
) {
    /**
     * Does all work synchronously and logs any exception instead of rethrowing it, so the only
     * sign of success is the later MMS_DOWNLOADED broadcast.
     */
    fun run() {
        try {
            val data = intent.getByteArrayExtra("data")
            // An empty array is treated like a missing one because there is nothing to parse; the
            // finally block still finishes the pending result.
            if (data == null || data.isEmpty()) {
                Log.e("MmsReceiver", "No PDU data in WAP_PUSH_DELIVER intent")
                return
            }

            Log.d("MmsReceiver", "Received ${data.size}-byte notification PDU")

            val contentUrl = MmsNotificationParser.getContentLocation(data)
            if (contentUrl == null) {
                Log.e("MmsReceiver", "Could not extract content-location from notification PDU")
                return
            }
            Log.d("MmsReceiver", "Content-Location: $contentUrl")

            // The PDU is parsed again, here fully, just for the transaction id; a PDU that isn't a
            // NotificationInd gives null instead of a cast exception, and the download still goes
            // ahead.
            val transactionId = (PduParser(data, true).parse() as? NotificationInd)?.transactionId
            if (transactionId == null) {
                Log.w("MmsReceiver", "No transaction ID in notification PDU — download will not be ACKed")
            }

            // Newest inbox MMS _id right now, passed on with the download
            // callback as the last known id.
            var lastKnownMmsId = 0L
            // msg_box 1 is the inbox; sorting _id descending and reading only the first row yields
            // the largest id, and lastKnownMmsId stays 0 when the inbox is empty or the query
            // returns null.
            val cursor = context.contentResolver.query(
                Telephony.Mms.CONTENT_URI,
                arrayOf<String>("_id"),
                "msg_box = ?",
                arrayOf("1"),
                "_id DESC"
            )
            cursor?.use {
                if (it.moveToFirst()) {
                    lastKnownMmsId = it.getLong(0)
                }
            }

            // Falls back to the default SMS subscription when the push carried no subscription
            // extra.
            val subId = intent.getIntExtra(
                "subscription",
                SubscriptionManager.getDefaultSmsSubscriptionId()
            )

            val cacheDir = context.cacheDir
            val pduDir = File(cacheDir, "pdu")
            // The mkdirs result is ignored; if the directory can't be made, createNewFile below
            // throws and the outer catch logs it.
            pduDir.mkdirs()

            // Clean up old temp files (> 5 minutes old) to prevent accumulation
            val oldFiles = pduDir.listFiles(PduFileFilter(3))
            if (oldFiles != null) {
                // 300000 ms is compared with each file's lastModified; failed deletes are ignored
                // and don't stop the download.
                val cutoff = System.currentTimeMillis() - 300000L
                val toDelete = oldFiles.filter { it.lastModified() < cutoff }
                for (f in toDelete) {
                    f.delete()
                }
            }

            // A millisecond timestamp plus the first 8 characters of a random UUID keeps two
            // pushes in the same millisecond from sharing a file, giving names like
            // mms_download_<millis>_<8 chars>.pdu.
            val downloadFile = File(
                pduDir,
                "mms_download_${System.currentTimeMillis()}_${UUID.randomUUID().toString().take(8)}.pdu"
            )
            downloadFile.createNewFile()

            // The authority must match this package's declared FileProvider, and the file must lie
            // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
            val downloadUri: Uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                downloadFile
            )

            // Request code derived from the file name, one per download.
            val requestCodeSuffix = downloadFile.name.hashCode()

            // Explicit broadcast to MmsDownloadedReceiver carrying the
            // download details; the data URI names the download file.
            val downloadedIntent = Intent("com.message.app.MMS_DOWNLOADED")
                .setPackage(context.packageName)
                .setClass(context, MmsDownloadedReceiver::class.java)
                .setData(
                    android.net.Uri.parse(
                        "message://mms-download/" + android.net.Uri.encode(downloadFile.name)
                    )
                )
            downloadedIntent.putExtra("last_known_id", lastKnownMmsId)
            downloadedIntent.putExtra("subscription_id", subId)
            downloadedIntent.putExtra("content_location", contentUrl)
            downloadedIntent.putExtra("download_file", downloadFile.absolutePath)
            // Null when the PDU held no transaction id, matching the warning logged earlier.
            downloadedIntent.putExtra("transaction_id", transactionId)

            // The distinct data URI per file keeps this PendingIntent from matching an earlier one
            // even if two name hashes collide, so FLAG_UPDATE_CURRENT can't overwrite a pending
            // download's extras; FLAG_IMMUTABLE stops the sender from altering them.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCodeSuffix,
                downloadedIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Acquire the best-available SmsManager for the subscription
            val systemSmsManager = context.getSystemService(SmsManager::class.java)
            val smsManager = when {
                // For a usable id the system-service manager is scoped to that subscription,
                // falling back to the static factory when the service instance is null; otherwise
                // the unscoped manager is used.
                subId != SubscriptionManager.INVALID_SUBSCRIPTION_ID && subId != -1 -> {
                    systemSmsManager?.createForSubscriptionId(subId)
                        ?: SmsManager.getSmsManagerForSubscriptionId(subId)
                }
                systemSmsManager != null -> systemSmsManager
                else -> SmsManager.getDefault()
            }

            // Build MMS config overrides from the resolved APN.
            val resolvedApn = receiver.apnHelper.resolveApn()
            val mmsBundle = Bundle()

            // Without a resolved APN the bundle stays empty and the system applies its own carrier
            // MMS configuration.
            if (resolvedApn != null) {
                mmsBundle.putBoolean("enableGroupMms", true)
                mmsBundle.putString("mmscUrl", resolvedApn.mmscUrl)
                resolvedApn.mmsProxy?.let { proxy ->
                    mmsBundle.putString("mmsProxy", proxy)
                    // A proxy given without a port defaults to 80.
                    mmsBundle.putInt("mmsProxyPort", resolvedApn.mmsPort ?: 80)
                }
            }

            Log.i("MmsReceiver", "Downloading MMS: url=$contentUrl, subId=$subId, lastKnownId=$lastKnownMmsId, apn=${resolvedApn?.mmscUrl ?: "system-default"}")

            // Explicitly grant the system MMS service packages read and
            // write access to the download file.
            val systemMmsPackages = listOf("com.android.mms.service", "com.android.phone")
            // Each package is granted on its own, so a failure for one neither blocks the other
            // nor aborts the download.
            for (pkg in systemMmsPackages) {
                try {
                    context.grantUriPermission(
                        pkg,
                        downloadUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                } catch (_: Exception) {
                    // Skip packages that cannot be granted access.
                }
            }

            // Initiate download — the system service handles the transfer
            smsManager.downloadMultimediaMessage(
                context,
                contentUrl,
                downloadUri,
                mmsBundle,
                pendingIntent
            )

            Log.d("MmsReceiver", "MMS download dispatched to system MmsService")
        } catch (e: Exception) {
            Log.e("MmsReceiver", "Failed to initiate MMS download", e)
        } finally {
            // Releases the broadcast whether the download was dispatched, skipped by an early
            // return, or failed with an exception.
            pendingResult.finish()
        }
    }
}
