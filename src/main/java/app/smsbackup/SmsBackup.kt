/*
 * Backs up and restores the device's SMS store. queryMessages reads every row from Telephony.Sms,
 * exportJson and exportCsv turn that list into text, and backupToUri or the saveToDownloads
 * helpers write it out. Restores go the other way: importFromUri reads plain JSON, while
 * restoreFromUri first runs decrypt, and both then pass the text to restoreFromJson, which inserts
 * rows one at a time. Export and restore share one JSON layout, an object holding a messages array
 * of address, body, date, type and read. Most public suspend entry points move to Dispatchers.IO
 * and return failures as a Result, and the companion's encrypt and decrypt share a fixed salt, IV
 * and key-derivation layout.
 */
package app.smsbackup

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.Telephony

import com.message.app.data.backup.BackupMessage
import com.message.app.data.backup.ImportResult as RestoreResult
import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps no state besides the application Context used for its content resolver, so the methods can
 * be called in any order.
 */
class SmsBackup @Inject constructor(@ApplicationContext val context: Context) {

    fun createBackupFileName(extension: String): String {
        // Locale.US keeps the timestamp digits ASCII. For extension json the name is
        // message_backup_, then the local time as yyyyMMdd_HHmmss, then .json.
        return "message_backup_${
            SimpleDateFormat(
                "yyyyMMdd_HHmmss",
                Locale.US
            ).format(Date())
        }.$extension"
    }

    fun escapeCsv(value: String): String {
        // Quotes are doubled first, and then the value is wrapped in quotes. For example, a"b
        // becomes a""b, which contains a quote, so it comes out as "a""b". A plain abc is returned
        // unchanged.
        val escaped = value.replace("\"", "\"\"")
        return if (escaped.any { it == ',' || it == '\n' || it == '"' }) {
            "\"$escaped\""
        } else {
            escaped
        }
    }

    private suspend fun restoreFromJson(
        json: String,
        onProgress: suspend (Int, Int) -> Unit
    ): RestoreResult {
        // Both parse failures are rethrown as BackupJsonException. The runCatching in the calling
        // method turns that into a failure Result.
        val root = try {
            JSONObject(json)
        } catch (e: JSONException) {
            throw BackupJsonException("Invalid backup file: ${e.message}", e)
        }
        val messages = try {
            root.getJSONArray("messages")
        } catch (e: JSONException) {
            throw BackupJsonException("Backup file missing 'messages' array: ${e.message}", e)
        }
        val total = messages.length()
        var imported = 0
        var skipped = 0
        var failed = 0
        // With 60 messages, progress is reported as (0,60), (25,60) and (50,60), and then (60,60)
        // after the loop.
        for (index in 0 until total) {
            // Report progress every 25 messages
            if (index % 25 == 0) {
                onProgress(index, total)
            }
            val item = messages.getJSONObject(index)
            // A missing address, body, date or type throws out of the loop and ends the whole
            // restore as a failure. Rows inserted before that point stay in the store.
            val address = item.getString("address")
            val body = item.getString("body")
            val date = item.getLong("date")
            val type = item.getInt("type")
            // Older or hand-made backups without read are restored as read.
            val read = item.optInt("read", 1)
            val threadId = try {
                // The thread is looked up or created from the address, so the original thread id
                // is never carried over. A lookup failure counts the message as failed and moves
                // on.
                Telephony.Threads.getOrCreateThreadId(context, address)
            } catch (e: Exception) {
                failed++
                continue
            }
            // A message with the same address and date is treated as already present
            val exists = context.contentResolver.query(
                Telephony.Sms.CONTENT_URI,
                arrayOf("_id"),
                "address = ? AND date = ?",
                arrayOf(address, date.toString()),
                null
            )?.use { it.count > 0 } ?: false
            // Because duplicates are matched on address plus exact date, restoring the same file
            // twice adds nothing the second time and counts every row as skipped.
            if (exists) {
                skipped++
                continue
            }
            val values = ContentValues().apply {
                put("address", address)
                put("body", body)
                put("date", date)
                put("type", type)
                put("read", read)
                // Every restored row is marked as seen, whatever its read value.
                put("seen", 1)
                put("thread_id", threadId)
            }
            try {
                context.contentResolver.insert(Telephony.Sms.CONTENT_URI, values)
                imported++
            } catch (e: Exception) {
                failed++
            }
        }
        // This final call always runs, so an empty array still reports (0,0).
        onProgress(total, total)
        return RestoreResult(imported, skipped, failed)
    }

    /**
     * Rows come back oldest first. The cursor indices below follow this projection order, so the
     * two must change together.
     */
    suspend fun queryMessages(): Result<List<BackupMessage>> = withContext(Dispatchers.IO) {
        runCatching {
            val messages = mutableListOf<BackupMessage>()
            context.contentResolver.query(
                Telephony.Sms.CONTENT_URI,
                arrayOf("address", "body", "date", "type", "read", "thread_id", "sub_id"),
                null,
                null,
                "date ASC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    messages.add(
                        BackupMessage(
                            address = cursor.getString(0) ?: "",
                            body = cursor.getString(1) ?: "",
                            date = cursor.getLong(2),
                            type = cursor.getInt(3),
                            read = cursor.getInt(4),
                            threadId = cursor.getLong(5),
                            subscriptionId = cursor.getInt(6)
                        )
                    )
                }
            }
            messages
        }
    }

    suspend fun exportJson(
        onProgress: suspend (Int, Int) -> Unit
    ): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            // A query failure is rethrown here and ends up as this method's failure Result.
            val messages = queryMessages().getOrThrow()
            val array = JSONArray()
            messages.forEachIndexed { index, message ->
                if (index % 25 == 0) {
                    onProgress(index, messages.size)
                }
                // Only the five fields that restoreFromJson reads are written, so the thread id
                // and subscription id are not exported.
                array.put(
                    JSONObject()
                        .put("address", message.address)
                        .put("body", message.body)
                        .put("date", message.date)
                        .put("type", message.type)
                        .put("read", message.read)
                )
            }
            onProgress(messages.size, messages.size)
            JSONObject().put("messages", array).toString()
        }
    }

    suspend fun restoreFromUri(
        uri: Uri,
        password: String,
        onProgress: suspend (Int, Int) -> Unit
    ): Result<RestoreResult> = withContext(Dispatchers.IO) {
        runCatching {
            // The whole file is read into memory. A null stream fails checkNotNull, which becomes
            // a failure Result.
            val data = checkNotNull(context.contentResolver.openInputStream(uri)).use { it.readBytes() }
            // Any decrypt failure, such as a wrong password, stops the restore before a single row
            // is inserted.
            restoreFromJson(decrypt(password, data), onProgress)
        }
    }

    /**
     * Unlike the JSON path, this method returns no Result, so a query failure is thrown straight
     * to the caller.
     */
    suspend fun exportCsv(): String {
        val builder = StringBuilder("address,body,date,type,read\n")
        for (message in queryMessages().getOrThrow()) {
            builder.append(escapeCsv(message.address)).append(',')
                .append(escapeCsv(message.body)).append(',')
                .append(message.date).append(',')
                .append(message.type).append(',')
                .append(message.read).append('\n')
        }
        return builder.toString()
    }

    suspend fun importFromUri(
        uri: Uri,
        onProgress: suspend (Int, Int) -> Unit
    ): Result<RestoreResult> = withContext(Dispatchers.IO) {
        runCatching {
            val data = checkNotNull(context.contentResolver.openInputStream(uri)).use { it.readBytes() }
            // The file is read as plain UTF-8 JSON, with no password or decryption step.
            restoreFromJson(String(data, Charsets.UTF_8), onProgress)
        }
    }

    fun saveToDownloads(fileName: String, mimeType: String, content: String): Uri? =
        saveBytesToDownloads(fileName, mimeType, content.toByteArray(Charsets.UTF_8))

    fun saveEncryptedBackup(fileName: String, data: ByteArray): Uri? =
        saveBytesToDownloads(fileName, "application/octet-stream", data)

    // The file goes to Downloads through MediaStore (API 29 or later); null when the provider refuses it.
    private fun saveBytesToDownloads(fileName: String, mimeType: String, data: ByteArray): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, fileName)
            put(MediaStore.Downloads.MIME_TYPE, mimeType)
            put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
        val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
        // The result of use is Unit and never null, so this returns null only when no output
        // stream could be opened.
        context.contentResolver.openOutputStream(uri)?.use { it.write(data) } ?: return null
        return uri
    }

    suspend fun backupToUri(
        uri: Uri,
        onProgress: suspend (Int, Int) -> Unit
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            // This writes the unencrypted JSON and forwards exportJson's progress calls unchanged.
            val json = exportJson(onProgress).getOrThrow()
            checkNotNull(context.contentResolver.openOutputStream(uri)).use { stream ->
                stream.write(json.toByteArray(Charsets.UTF_8))
            }
        }
    }

    companion object {
        // Output layout: 16-byte salt, 12-byte IV, then the AES-GCM ciphertext
        fun encrypt(content: String, password: String): ByteArray {
            // A fresh random salt and IV on every call mean the same content and password never
            // give the same bytes twice.
            val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
            // 120,000 PBKDF2-HMAC-SHA256 iterations give a 256-bit key, so the cipher runs as
            // AES-256. decrypt must use the same count and length.
            val spec = PBEKeySpec(password.toCharArray(), salt, 120_000, 256)
            val secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec)
            val aesSpec = SecretKeySpec(secretKey.encoded, "AES")
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, aesSpec, GCMParameterSpec(128, iv))
            // GCM appends its 128-bit tag to the ciphertext. A 100-byte UTF-8 payload therefore
            // yields 116 bytes, and 144 in total with the salt and IV.
            val ciphertext = cipher.doFinal(content.toByteArray(Charsets.UTF_8))
            val stream = ByteArrayOutputStream(salt.size + iv.size + ciphertext.size)
            stream.write(salt)
            stream.write(iv)
            stream.write(ciphertext)
            return stream.toByteArray()
        }

        fun decrypt(password: String, data: ByteArray): String {
            // At least 29 bytes are needed: the 16-byte salt, the 12-byte IV and at least one byte
            // of ciphertext.
            require(data.size >= 16 + 12 + 1) { "Encrypted data is too short" }
            val salt = data.copyOfRange(0, 16)
            val iv = data.copyOfRange(16, 28)
            val ciphertext = data.copyOfRange(28, data.size)
            // The key is derived again from the stored salt with the same parameters as encrypt.
            // Any change on either side makes every existing backup fail the tag check.
            val spec = PBEKeySpec(password.toCharArray(), salt, 120_000, 256)
            val secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec)
            val aesSpec = SecretKeySpec(secretKey.encoded, "AES")
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, aesSpec, GCMParameterSpec(128, iv))
            // A wrong password fails the GCM tag check
            val plaintext = try {
                cipher.doFinal(ciphertext)
            } catch (e: AEADBadTagException) {
                throw DecryptionException("Wrong password or damaged backup", e)
            }
            return String(plaintext, Charsets.UTF_8)
        }
    }
}
