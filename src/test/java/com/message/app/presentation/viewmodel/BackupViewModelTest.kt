/*
 * Round-trips SMS rows through BackupViewModel's JSON export and import against Robolectric's
 * telephony provider. A content provider registered under the "media" authority stands in for
 * MediaStore Downloads: it records each inserted row's values and backs openFile with cache files,
 * so the test can read the export back. Because the view model reports through callbacks, await
 * turns each call into a plain return value by idling the main looper until the callback fires.
 * The single test exports in plain form and imports twice to check duplicate skipping. It then
 * exports with a password and tries a wrong one and the right one.
 */
package com.message.app.presentation.viewmodel

import android.app.Application
import android.app.role.RoleManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import app.prefs.SettingsStore
import app.presentation.coroutines.ImportDecryptionError
import app.presentation.coroutines.ImportSuccess
import app.presentation.coroutines.UriSuccess
import app.smsbackup.SmsBackup
import com.message.app.service.TelephonyFixture
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
class BackupViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * attachInfo runs before registration so the provider has a context, which file() needs.
     * Registering under "media" sends MediaStore URIs, whose authority is "media", to this
     * provider.
     */
    private val downloads = DownloadsStandIn().also {
        it.attachInfo(app, ProviderInfo().apply { authority = "media" })
        ShadowContentResolver.registerProviderInternal("media", it)
    }

    /**
     * The fixture supplies the prefs and the sms repository that are handed to the view model
     * below.
     */
    private val fixture = TelephonyFixture()

    init {
        // Property initializers and init blocks run in declaration order, so the default SMS role
        // is held before viewModel is built.
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
    }

    private val viewModel = BackupViewModel(SmsBackup(app), fixture.prefs, fixture.sms)

    /**
     * start receives a callback that stores the result. The loop idles the main looper and sleeps
     * 5 ms per pass, with no time limit, so it returns only once a non-null value has arrived.
     */
    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        start { result = it }
        while (result == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!
    }

    /**
     * use closes the cursor after reading its row count; the !! requires the query to return a
     * cursor.
     */
    private fun smsCount() = app.contentResolver.query(Telephony.Sms.CONTENT_URI, null, null, null, null)!!.use { it.count }

    @Test
    fun exportsToDownloadsAndImportsBack() {
        // The second body holds a comma and quotes to check that escaping survives the export,
        // which is asserted below. The dates 1000 and 1001 keep the two rows distinct and ordered.
        for ((i, body) in listOf("hello", "a, \"quoted\" one").withIndex()) {
            app.contentResolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
                put("address", "+15550100"); put("body", body); put("date", 1000L + i); put("type", 1); put("read", 1)
            })
        }
        // An empty password selects the plain export; the result carries the Downloads uri, the
        // filename and the encrypted flag.
        val plain = await<Any> { viewModel.exportJson("", it) } as UriSuccess
        assertEquals("application/json", downloads.rows.getValue(plain.uri).getAsString(MediaStore.Downloads.MIME_TYPE))
        assertTrue(plain.filename.endsWith(".json"))
        val json = JSONObject(downloads.file(plain.uri).readText())
        // Index 1 is the second inserted message, so the export keeps insertion order.
        assertEquals("a, \"quoted\" one", json.getJSONArray("messages").getJSONObject(1).getString("body"))
        assertTrue(runBlocking { viewModel.appPreferences.lastBackupDate.first() } > 0)

        // Already present rows are skipped; after deleting them the import inserts them again.
        assertEquals(ImportSuccess(0, 2, 0), await { viewModel.importMessages(plain.uri, "", it) })
        // A null selection deletes every SMS row, leaving nothing to match during the next import.
        app.contentResolver.delete(Telephony.Sms.CONTENT_URI, null, null)
        assertEquals(ImportSuccess(2, 0, 0), await { viewModel.importMessages(plain.uri, "", it) })
        assertEquals(2, smsCount())

        // A non-empty password makes the export encrypted, with a .json.enc name.
        val encrypted = await<Any> { viewModel.exportJson("secret", it) } as UriSuccess
        assertTrue(encrypted.encrypted && encrypted.filename.endsWith(".json.enc"))
        assertEquals(ImportDecryptionError, await { viewModel.importMessages(encrypted.uri, "wrong", it) })
        // With the right password, both rows are skipped, because the import above already
        // restored them.
        assertEquals(ImportSuccess(0, 2, 0), await { viewModel.importMessages(encrypted.uri, "secret", it) })
    }

    /** Downloads in MediaStore: remembers each row's values and keeps its bytes in a file. */
    class DownloadsStandIn : ContentProvider() {
        /**
         * The map is keyed by the uri returned from insert, which is how the test looks up the
         * MIME type.
         */
        val rows = mutableMapOf<Uri, ContentValues>()
        fun file(uri: Uri) = File(context!!.cacheDir, "downloads-${ContentUris.parseId(uri)}")
        override fun onCreate() = true
        /**
         * Ids come from the map size, so the first insert gets id 1, the second id 2, and so on.
         * The ContentValues copy constructor keeps a snapshot of the values.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, rows.size + 1L).also { rows[it] = ContentValues(values) }
        /**
         * createNewFile makes sure the file exists, so opening it in a read mode also works;
         * parseMode turns mode strings such as "w" or "r" into flags.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri).apply { createNewFile() }, ParcelFileDescriptor.parseMode(mode))
        /**
         * The remaining operations do nothing, because the view model here is only seen to insert
         * and open files.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri) = null
    }
}
