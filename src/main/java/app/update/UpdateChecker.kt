/*
 * Checks a remote version.json for a newer release, tracks a dismissed version, and downloads and
 * launches the APK installer. checkForUpdate fetches on the IO dispatcher through VersionFetcher
 * and compares versions. It then reads the dismissed version from updatePrefs before building an
 * UpdateInfo. downloadApk delegates to ApkDownloader and turns its fractional progress into whole
 * percent, and installApk hands the resulting file to the system installer.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.json.JSONObject
import javax.inject.Inject
import com.message.app.R
import com.message.app.presentation.viewmodel.RemoteResult

class UpdateChecker @Inject constructor() {
    companion object {
        /**
         * Holds the version string the user dismissed. checkForUpdate hides an update only when
         * its version equals this string exactly.
         */
        private val updateDismissedKey = stringPreferencesKey("update_dismissed")
        /**
         * Compares dot-separated segments as numbers, treating non-numeric segments as 0 and
         * padding the shorter list with 0. E.g. 1.10 vs 1.9 is true because 10 > 9. 1.2-beta vs
         * 1.1 is false because 2-beta counts as 0, and equal lists such as 1.2 vs 1.2.0 are false.
         */
        fun isNewerVersion(candidate: String, local: String): Boolean {
            val c = candidate.split(".").map { it.toIntOrNull() ?: 0 }
            val cur = local.split(".").map { it.toIntOrNull() ?: 0 }
            val len = maxOf(c.size, cur.size)

            for (i in 0 until len) {
                val candidateSegment = c.getOrElse(i) { 0 }
                val currentSegment = cur.getOrElse(i) { 0 }
                when {
                    candidateSegment > currentSegment -> return true
                    candidateSegment < currentSegment -> return false
                }
            }
            return false
        }

        /**
         * Returns null for malformed JSON or a blank or missing version. Notes come from the notes
         * string, or else from the changelog array as bullet lines, skipping blank entries. E.g.
         * [Fix, blank, New] becomes the two lines "• Fix" and "• New".
         */
        fun parseVersionInfo(json: String): VersionInfo? = try {
            val o = JSONObject(json)
            val version = o.optString("version", "")
            if (version.isBlank()) {
                null
            } else {
                VersionInfo(
                    version = version,
                    sha256 = o.optString("sha256", "").takeIf(String::isNotBlank),
                    notes = o.optString("notes", "").takeIf(String::isNotBlank)
                        ?: o.optJSONArray("changelog")?.let { arr ->
                            buildString {
                                for (i in 0 until arr.length()) {
                                    val note = arr.optString(i, "").trim()
                                    if (note.isNotEmpty()) {
                                        // The receiver here is the builder, so a newline goes only
                                        // between bullets.
                                        if (isNotEmpty()) {
                                            append('\n')
                                        }
                                        append("• ")
                                        append(note)
                                    }
                                }
                            }.takeIf(String::isNotBlank)
                        },
                    activatesAt = o.optString("activates_at", "").takeIf(String::isNotBlank),
                )
            }
        } catch (e: Exception) {
            null
        }

        /** The message shown when the download work fails. */
        fun toErrorCode(e: Exception): Int = R.string.update_download_failed

        /** The message shown when the downloaded file can't be handed to the installer. */
        fun toErrorResource(e: Exception): Int = R.string.update_error_generic

        /**
         * The FileProvider authority is the package name plus .fileprovider. The URI is built
         * outside the try, so a failure there reaches the caller. NEW_TASK lets a non-activity
         * context start the installer, and the grant lets the installer read the file. If both
         * intents fail, the second exception propagates.
         */
        fun installApk(context: Context, apkFile: File) {
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                apkFile
            )
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/vnd.android.package-archive")
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                Log.e("UpdateChecker", "Failed to open APK installer", e)
                val fallback = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
                    data = uri
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(fallback)
            }
        }
    }

    /**
     * Returns null when the fetch fails, when the version isn't newer, or when it matches the
     * dismissed version unless ignoreDismissed is set. activatesAt is not carried into UpdateInfo.
     */
    suspend fun checkForUpdate(
        context: Context,
        currentVersion: String,
        ignoreDismissed: Boolean = false
    ): UpdateInfo? {
        val versionInfo = withContext(Dispatchers.IO) {
            VersionFetcher(this@UpdateChecker)()
        } ?: return null

        if (!isNewerVersion(versionInfo.version, currentVersion)) return null

        if (!ignoreDismissed) {
            val dismissed = context.updatePrefs.data.map { it[updateDismissedKey] }.first()
            if (dismissed == versionInfo.version) return null
        }

        return UpdateInfo(
            version = versionInfo.version,
            currentVersion = currentVersion,
            sha256 = versionInfo.sha256,
            changelogText = versionInfo.notes
        )
    }

    suspend fun fetchLatestRelease(): VersionInfo? = withContext(Dispatchers.IO) { VersionFetcher(this@UpdateChecker)() }

    /** The release notes of the newest version, from the same version.json. */
    suspend fun fetchWhatsNew(): RemoteResult<ReleaseNotes?> {
        // Failure comes only when the fetch or parse yields null, so missing notes still give
        // Success.
        val info = fetchLatestRelease() ?: return RemoteResult.Failure
        return RemoteResult.Success(ReleaseNotes(info.version, info.notes, info.activatesAt))
    }

    /** Progress is reported in whole percent. */
    suspend fun downloadApk(context: Context, expectedSha256: String?, progress: suspend (Int) -> Unit): File =
        withContext(Dispatchers.IO) { ApkDownloader(context, expectedSha256, this@UpdateChecker) { progress((it * 100).toInt()) }() }
}
