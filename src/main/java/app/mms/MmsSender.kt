/*
 * Sends an MMS in two phases. First it writes a local outbox record: the message row, a self FROM
 * address, one TO row per recipient, an optional text part, and one part per attachment with its
 * bytes. If any of those writes throws, the record is deleted. It then requests a cellular MMS
 * network for up to ten seconds, composes the PDU and hands it to the transport with the record
 * and thread ids, releasing the network request in a finally block. If the insert yields no usable
 * id, nothing is written and the send still runs with id -1.
 */
package app.mms

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.provider.Telephony
import android.util.Log
import app.messages.OutgoingAttachment
import app.update.NetworkCallbackHandler
import app.update.NetworkRelease
import app.update.PhoneNumbers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

private const val TAG = "MmsSender"

/**
 * Assembles and sends an MMS message using a [SendRequestBuilder].
 *
 * Creates the local MMS record in the provider, builds the PDU, and hands it to the MMS transport.
 * Returns the MMS record ID, or -1 if the record could not be created.
 */
class MmsSender(
    private val sendRequestBuilder: SendRequestBuilder,
    private val recipients: List<String>,
    private val text: String,
    private val parts: List<OutgoingAttachment>,
    private val subscriptionId: Int,
) {
    suspend operator fun invoke(): Long {
        // Each recipient is normalized separately for the TO rows and the PDU, while the whole
        // list goes through normalizeRecipients only for the thread lookup.
        val normalizedAddresses = recipients.map { PhoneNumbers.normalizeAddress(it) }
        val normalizedRecipients = PhoneNumbers.normalizeRecipients(recipients)

        val dbHelper = sendRequestBuilder.context

        // Create the MMS record in the local database
        val threadId = Telephony.Threads.getOrCreateThreadId(dbHelper, normalizedRecipients)
        val values =
            android.content.ContentValues().apply {
                put("thread_id", threadId)
                // Stored in seconds; loadMessagesAfter in MmsPartReader multiplies by 1000 when
                // reading it back.
                put("date", System.currentTimeMillis() / 1000)
                // MmsPartReader maps msg_box 4 to type 5 when it reads this record back.
                put("msg_box", 4) // MESSAGE_BOX_OUTBOX
                put("read", 1)
                put("ct_t", "application/vnd.wap.multipart.related")
                put("m_type", 128) // MESSAGE_TYPE_SEND_REQ
                // -1 means no subscription was chosen, so the column is left unset.
                if (subscriptionId != -1) {
                    put("sub_id", subscriptionId)
                }
            }

        var mmsId: Long = -1L
        val uri = dbHelper.contentResolver.insert(Telephony.Mms.CONTENT_URI, values)
        // The id is the last path segment of the returned URI. A null URI or a non-numeric segment
        // leaves mmsId at -1 and skips every part and address write.
        val insertedId = uri?.lastPathSegment?.toLongOrNull()

        if (insertedId != null) {
            mmsId = insertedId

            // Write parts and address rows
            // Any exception triggers cleanup of the local MMS record to avoid ghost entries.
            try {
                // Add sender address (FROM)
                val addrValues =
                    android.content.ContentValues().apply {
                        // loadSenders skips this token, so this row is never shown as a sender.
                        put("address", "insert-address-token") // special marker for self
                        put("type", 137) // PDU_TYPE_FROM
                        put("charset", 106) // UTF-8
                    }
                dbHelper.contentResolver.insert(
                    Uri.parse("content://mms/${mmsId}/addr"),
                    addrValues,
                )

                // Add recipient addresses (TO)
                for (recipient in normalizedAddresses) {
                    val toValues =
                        android.content.ContentValues().apply {
                            put("address", recipient)
                            // loadSenders finds no usable 137 row here, because it skips the
                            // token. It therefore falls back to the first non-blank address, so
                            // the first recipient is shown for this message.
                            put("type", 151) // PDU_TYPE_TO
                            put("charset", 106)
                        }
                    dbHelper.contentResolver.insert(
                        Uri.parse("content://mms/${mmsId}/addr"),
                        toValues,
                    )
                }

                // Add text part
                if (text.isNotBlank()) {
                    val textValues =
                        android.content.ContentValues().apply {
                            put("mid", mmsId)
                            put("ct", "text/plain")
                            put("text", text)
                            put("chset", 106)
                        }
                    dbHelper.contentResolver.insert(
                        Uri.parse("content://mms/${mmsId}/part"),
                        textValues,
                    )
                }

                // Add attachment parts
                parts.forEachIndexed { i, part ->
                    val partName = SendRequestBuilder.buildPartName(i, part.mimeType)
                    val partValues =
                        android.content.ContentValues().apply {
                            put("mid", mmsId)
                            put("ct", part.mimeType)
                            put("name", partName)
                            put("cd", "attachment")
                        }
                    val partUri =
                        dbHelper.contentResolver.insert(
                            Uri.parse("content://mms/${mmsId}/part"),
                            partValues,
                        )
                    // A null part URI skips the byte write without throwing, so this case does not
                    // trigger the cleanup below.
                    if (partUri != null) {
                        dbHelper.contentResolver.openOutputStream(partUri)?.use {
                            it.write(part.bytes)
                        }
                    }
                }
            } catch (e: Exception) {
                // Deleting the message URI removes the half-written record. The original exception
                // is then rethrown, so the caller never sends a PDU for a broken record.
                try {
                    dbHelper.contentResolver.delete(
                        Uri.parse("content://mms/${mmsId}"),
                        null,
                        null,
                    )
                } catch (_: Exception) {
                    // Best-effort cleanup — don't mask the original exception
                }
                throw e
            }
        }

        // Request the cellular MMS network before sending.
        val connectivityManager =
            dbHelper.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)
                as android.net.ConnectivityManager
        val networkRequest =
            android.net.NetworkRequest.Builder()
                .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_MMS)
                .addTransportType(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
        // Null means no network was obtained; the send below is still attempted on whatever
        // network is active.
        val mmsNetworkRelease = tryRequestMmsNetwork(connectivityManager, networkRequest)

        if (mmsNetworkRelease == null) {
            Log.w(TAG, "Could not obtain MMS network, attempting send anyway")
        }

        try {
            // Compose and send the PDU
            val pdu =
                SendRequestBuilder.composeSendRequest(sendRequestBuilder, normalizedAddresses, text, parts)
            Log.i(
                TAG,
                "Sending MMS: mmsId=${mmsId}, threadId=${threadId}, " +
                    "recipients=${normalizedAddresses}, pduSize=${pdu.size}",
            )
            // mmsId is -1 here when the provider insert failed.
            sendRequestBuilder.mmsTransport.send(pdu, subscriptionId, mmsId, threadId)
        } finally {
            // This runs after success or failure, so a granted MMS network request never outlives
            // the send.
            mmsNetworkRelease?.invoke()
        }

        // This is reached only when the send returns normally, since exceptions from composing or
        // sending propagate after the release.
        return mmsId
    }

    /**
     * Requests the MMS network and waits up to 10 seconds for it. Returns a handle that releases
     * the request, or null if the network did not become available.
     */
    private fun tryRequestMmsNetwork(
        connectivityManager: ConnectivityManager,
        networkRequest: NetworkRequest,
    ): NetworkRelease? {
        // The latch and flag are handed to the callback. This thread blocks on the latch and then
        // reads the flag to decide the outcome.
        val latch = CountDownLatch(1)
        val available = Ref.BooleanRef()
        val callback = NetworkCallbackHandler(available, latch)
        try {
            connectivityManager.requestNetwork(networkRequest, callback)
            // A timeout only logs, and the flag is still checked afterwards.
            if (!latch.await(10, TimeUnit.SECONDS)) {
                Log.w("NetworkUtils", "MMS network request timed out after 10s")
            }
            if (available.element) {
                // Ownership of the registered callback passes to the returned handle, which
                // MmsSender invokes after the send.
                return NetworkRelease(connectivityManager, callback)
            }
            try {
                // The request is withdrawn when the network never became available, so it does not
                // stay registered after null is returned.
                connectivityManager.unregisterNetworkCallback(callback)
            } catch (e: Exception) {
                Log.w("NetworkUtils", "Failed to unregister MMS network callback", e)
            }
        } catch (e: SecurityException) {
            Log.e("NetworkUtils", "Missing CHANGE_NETWORK_STATE permission for MMS network request", e)
        } catch (e: Exception) {
            Log.e("NetworkUtils", "Failed to request MMS network", e)
        }
        return null
    }
}
