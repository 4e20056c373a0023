/*
 * Downloads the update APK into a fixed cache file and reuses an earlier copy when its SHA-256
 * already matches the expected hash. invoke first hashes any existing file. On a match it reports
 * full progress and returns the file without network access. Otherwise it streams message.apk from
 * the build's updates URL, writing, hashing and reporting progress in one pass. When an expected
 * hash was given, it then checks the result against it.
 */
package app.update

import android.content.Context
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

internal class ApkDownloader(
    private val context: Context,
    private val expectedSha256: String?,
    private val checker: UpdateChecker,
    private val progressListener: suspend (Float) -> Unit
) {
    suspend operator fun invoke(): File {
        val apkDir = File(context.cacheDir, "apk")
        apkDir.mkdirs()
        // The path is the same on every call, so a new download overwrites the previous file.
        val destFile = File(apkDir, "message-update.apk")

        // Reuse a previously downloaded APK when its hash already matches
        if (expectedSha256 != null && destFile.exists()) {
            val cachedHash = MessageDigest.getInstance("SHA-256")
            destFile.inputStream().use { fis ->
                val buf = ByteArray(8192)
                var n: Int
                while (fis.read(buf).also { n = it } != -1) cachedHash.update(buf, 0, n)
            }
            val cachedHex = cachedHash.digest().joinToString("") { "%02x".format(it) }
            if (cachedHex.equals(expectedSha256, ignoreCase = true)) {
                progressListener(1.0f)
                return destFile
            }
        }

        val conn = URL("${com.message.app.BuildConfig.UPDATES_URL}/message.apk").openConnection() as HttpURLConnection
        conn.connectTimeout = 10_000
        conn.readTimeout = 30_000

        try {
            // contentLength is -1 when the server sends no length, and progress is then never
            // reported.
            val totalSize = conn.contentLength.toLong()
            val md = MessageDigest.getInstance("SHA-256")
            var downloaded = 0L
            var lastPct = -1

            destFile.outputStream().use { out ->
                conn.inputStream.use { input ->
                    val buf = ByteArray(8192)
                    var n: Int
                    while (input.read(buf).also { n = it } != -1) {
                        out.write(buf, 0, n)
                        md.update(buf, 0, n)
                        downloaded += n
                        // Report progress only when the whole percentage changes
                        if (totalSize > 0) {
                            // E.g. totalSize 2,000,000 and downloaded 819,200 give pct 40. The
                            // listener gets the fraction 0.4096, at most once per whole percent.
                            val pct = (downloaded * 100 / totalSize).toInt()
                            if (pct != lastPct) {
                                lastPct = pct
                                progressListener(downloaded.toFloat() / totalSize)
                            }
                        }
                    }
                }
            }

            if (expectedSha256 != null) {
                val actualHex = md.digest().joinToString("") { "%02x".format(it) }
                if (!actualHex.equals(expectedSha256, ignoreCase = true)) {
                    // The mismatched bytes are removed from the cache, and the exception still
                    // passes through the finally block.
                    destFile.delete()
                    throw SecurityException("APK hash mismatch — download corrupted or tampered with")
                }
            }

            return destFile
        } finally {
            conn.disconnect()
        }
    }
}
