/*
 * Exercises the update flow against a local stub server whose update directory each test fills
 * with an APK and a version.json manifest. UpdateChecker compares the manifest's version with the
 * installed one and returns an UpdateInfo only for a newer version. ApkDownloader then fetches the
 * APK, reports progress and keeps the file only when its SHA-256 equals the hash in that info. The
 * second test drives the same path from the settings screen, where a hash mismatch ends in a
 * download-failed message.
 */
package app.update

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.navigation2.awaitText
import app.navigation2.launchMainActivity
import app.navigation2.openSettings
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.remote.RemoteServicesStub

@RunWith(RobolectricTestRunner::class)
class UpdateCheckDownloadTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val stub = RemoteServicesStub().start()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = stub.stop()

    @Test
    fun offersNewerVersionAndKeepsOnlyAnApkWithTheRightHash() = runBlocking {
        val apk = ByteArray(40_000) { (it * 31).toByte() }
        File(stub.updateDir, "message.apk").writeBytes(apk)
        // The expected hash is the lowercase hex of the digest, two characters per byte, so the
        // 32-byte SHA-256 gives the 64 characters written into the manifest.
        val sha = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }
        File(stub.updateDir, "version.json").writeText("""{"version":"2.10.0","sha256":"$sha","changelog":["Faster sync"," "]}""")

        val checker = UpdateChecker()
        val info = checker.checkForUpdate(context, "2.9.1")!!
        // The changelog's second entry holds only a space and leaves no line, so the changelog
        // becomes the single bullet line for the first entry.
        assertEquals(UpdateInfo("2.10.0", "2.9.1", sha, "• Faster sync"), info)
        // Equal versions give null. The offer above shows that parts are compared as numbers: as
        // plain strings, "2.10.0" would sort before "2.9.1" because '1' comes before '9'.
        assertNull(checker.checkForUpdate(context, "2.10.0"))

        val progress = mutableListOf<Float>()
        val file = ApkDownloader(context, info.sha256, checker) { progress += it }()
        assertArrayEquals(apk, file.readBytes())
        assertEquals(1f, progress.last())

        // The server now serves another file under the same version: refused and deleted.
        file.delete()
        // Dropping the last byte changes the digest, so the served file no longer matches
        // info.sha256.
        File(stub.updateDir, "message.apk").writeBytes(apk.copyOf(39_999))
        assertThrows(SecurityException::class.java) { runBlocking { ApkDownloader(context, info.sha256, checker) {}() } }
        assertFalse(file.exists())
    }

    @Test
    fun aFailedDownloadShowsItsOwnError() {
        File(stub.updateDir, "message.apk").writeBytes(ByteArray(1000))
        // A sha256 of "00" can't equal the 1000-byte file's digest, so 99.0.0 is offered but its
        // download fails.
        File(stub.updateDir, "version.json").writeText("""{"version":"99.0.0","sha256":"00","changelog":[]}""")
        compose.launchMainActivity().use {
            // The settings row checks, then starts the download.
            compose.openSettings("Tap to check for updates")
            compose.awaitText("Update available: 99.0.0")
            compose.onNodeWithText("Update available: 99.0.0").performScrollTo().performClick()
            // The hash doesn't match: the download work fails with its own message.
            compose.awaitText(context.getString(com.message.app.R.string.update_download_failed))
        }
    }
}
