package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import com.message.app.service.MmsDownloadedReceiver
import kotlinx.coroutines.Job

/**
 * Pipeline for a downloaded MMS:
 * persist the downloaded file, recover the resulting row, ACK the network,
 * hand off to [MmsDownloadedReceiver.processDownloadedMms] and finish the broadcast.
 */
internal class DownloadedMmsHandler(
    private val receiver: MmsDownloadedReceiver,
    private val context: Context,
    private val filePath: String,
    private val simSlot: Int,
    private val providerRowId: Long,
    private val contentLocation: String,
    private val transactionId: ByteArray?,
    private val pendingResult: BroadcastReceiver.PendingResult,
) {
    suspend fun run() {
        var processingJob: Job? = null
        try {
            val persisted = MmsDownloadedReceiver.persistFromFile(receiver, context, filePath, simSlot)

            // When persisting from the file yields no row, fall back to scanning the provider for
            // a row the system may have written under providerRowId.
            val messageId = persisted?.rowId ?: run {
                Log.w("MmsDownloadedRcvr",
                    "Persist-from-file failed — scanning provider for system-persisted row")
                MmsDownloadedReceiver.findRowInProvider(receiver, context, providerRowId)
            }

            // Returning here still runs the finally block, so the broadcast is finished, but no
            // ACK is sent and no processing starts.
            if (messageId == null) {
                Log.e("MmsDownloadedRcvr",
                    "MMS download reported OK but no message could be recovered " +
                    "(file=$filePath, url=$contentLocation)")
                return
            }

            // Send the M-NotifyResp.ind ACK with status 129 for the
            // original notification's transaction ID.
            if (transactionId != null && transactionId.isNotEmpty()) {
                receiver.mmsAckSender.sendNotifyResp(
                    transactionId, 129, simSlot
                )
            } else {
                Log.i("MmsDownloadedRcvr",
                    "No transaction ID — skipping M-NotifyResp.ind ACK for MMS $messageId")
            }

            // Also Acknowledge if persist-from-file provided a transaction ID
            val acceptCopyId = persisted?.transactionId
            // Only the persist-from-file path can supply this ID, so the provider-scan fallback
            // never sends this second ACK.
            if (acceptCopyId != null && acceptCopyId.isNotEmpty()) {
                receiver.mmsAckSender.sendAcknowledge(simSlot, acceptCopyId)
            }

            // Process the downloaded MMS
            processingJob = MmsDownloadedReceiver.processDownloadedMms(
                receiver, context, messageId, simSlot,
            )
            // This runs as soon as processing has started, not after it ends; the finally block
            // waits for the job.
            MmsDownloadedReceiver.finishDownload(receiver, context, contentLocation)

        } catch (e: Exception) {
            // Errors are logged and swallowed, so the broadcast is still finished below.
            Log.e("MmsDownloadedRcvr", "Failed to process downloaded MMS", e)
        } finally {
            // Wait for processing to end; failures while waiting are ignored
            try {
                // Joining before finish() keeps the broadcast alive until processing ends. Errors
                // from the join are dropped so that finish() always runs.
                processingJob?.join()
            } catch (e: Exception) {
            }
            pendingResult.finish()
        }
    }
}
