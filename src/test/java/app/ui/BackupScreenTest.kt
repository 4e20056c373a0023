package app.ui

import android.app.Application
import android.app.role.RoleManager
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.os.Looper
import android.provider.Telephony
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.smsbackup.SmsBackup
import com.message.app.presentation.viewmodel.BackupViewModel
import com.message.app.presentation.viewmodel.BackupViewModelTest.DownloadsStandIn
import com.message.app.service.TelephonyFixture
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
class BackupScreenTest {
    @get:Rule val compose = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun exportSavesTheBackupToDownloads() {
        val downloads = DownloadsStandIn().also {
            it.attachInfo(app, ProviderInfo().apply { authority = "media" })
            ShadowContentResolver.registerProviderInternal("media", it)
        }
        val fixture = TelephonyFixture()
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
            put("address", "+15550100"); put("body", "hello"); put("date", 1000L); put("type", 1); put("read", 1)
        })
        val viewModel = BackupViewModel(SmsBackup(app), fixture.prefs, fixture.sms)
        compose.setContent { BackupScreen(onBackClick = {}, viewModel = viewModel) }

        compose.onNodeWithText("Create backup").performClick()
        // A blank password exports plain JSON after the unencrypted-export warning.
        compose.onNodeWithText("Export").performClick()
        compose.onNodeWithText("Export without encryption?").assertExists()
        compose.onNodeWithText("Export").performClick()
        // The export resumes on the main looper after its IO work, as in BackupViewModelTest.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        } while (viewModel.isWorking.value)
        compose.onNodeWithText("Backup saved").assertExists()
        val uri = downloads.rows.keys.single()
        val name = downloads.rows.getValue(uri).getAsString("_display_name")
        compose.onNodeWithText("Saved to Downloads as $name").assertExists()
        val json = JSONObject(downloads.file(uri).readText())
        assertEquals("hello", json.getJSONArray("messages").getJSONObject(0).getString("body"))
    }
}
