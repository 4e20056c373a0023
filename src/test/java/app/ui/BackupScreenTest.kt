/*
 * Drives BackupScreen over a real SmsBackup. A content provider registered under the media
 * authority captures the exported file, and one SMS sits in the Robolectric provider with the SMS
 * role held. The first test exports without a password and reads the saved JSON back. The second
 * exports with a password, deletes the messages, then restores through a registry that answers
 * every launch with the saved file. awaitIdleViewModel pumps the main looper until isWorking
 * clears, and each export or restore step needs it before the screen is checked.
 */
package app.ui

import android.app.Application
import android.app.role.RoleManager
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.os.Looper
import android.provider.Telephony
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import androidx.core.app.ActivityOptionsCompat
import app.presentation.coroutines.UriSuccess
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

    /**
     * Registered under "media", the MediaStore authority, so saved backups land in this provider's
     * rows and files, where the test reads them.
     */
    private val downloads = DownloadsStandIn().also {
        it.attachInfo(app, ProviderInfo().apply { authority = "media" })
        ShadowContentResolver.registerProviderInternal("media", it)
    }
    private val fixture = TelephonyFixture()
    private val viewModel = BackupViewModel(SmsBackup(app), fixture.prefs, fixture.sms)

    init {
        // The backup is made with the SMS role held; the one inserted row is the message exported
        // and later restored.
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        app.contentResolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
            put("address", "+15550100"); put("body", "hello"); put("date", 1000L); put("type", 1); put("read", 1)
        })
    }

    /** The view model's work resumes on the main looper after its IO part, as in BackupViewModelTest. */
    private fun awaitIdleViewModel() {
        // A do-while idles at least once, so a job started just before the call still runs even if
        // isWorking has not yet turned true.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        } while (viewModel.isWorking.value)
        // Lets Compose recompose with the final state before anything is asserted.
        compose.waitForIdle()
    }

    @Test
    fun exportSavesTheBackupToDownloads() {
        compose.setContent { BackupScreen(onBackClick = {}, viewModel = viewModel) }

        // "Export" is clicked twice: first the dialog's button, then the confirm button of the
        // warning shown in its place.
        compose.onNodeWithText("Create backup").performClick()
        // A blank password exports plain JSON after the unencrypted-export warning.
        compose.onNodeWithText("Export").performClick()
        compose.onNodeWithText("Export without encryption?").assertExists()
        compose.onNodeWithText("Export").performClick()
        awaitIdleViewModel()
        compose.onNodeWithText("Backup saved").assertExists()
        // Exactly one file was saved; its display name comes from the provider row, and its text
        // is JSON holding the inserted message's body.
        val uri = downloads.rows.keys.single()
        val name = downloads.rows.getValue(uri).getAsString("_display_name")
        compose.onNodeWithText("Saved to Downloads as $name").assertExists()
        val json = JSONObject(downloads.file(uri).readText())
        assertEquals("hello", json.getJSONArray("messages").getJSONObject(0).getString("body"))
    }

    @Test
    fun encryptedFileWithoutItsNameAsksForThePasswordAndRestores() {
        var saved: UriSuccess? = null
        // The password makes this export encrypted; the callback keeps the saved Uri for the
        // picker below.
        viewModel.exportJson("secret") { saved = it as UriSuccess }
        awaitIdleViewModel()
        // With all SMS deleted, the restored count can only come from the backup.
        app.contentResolver.delete(Telephony.Sms.CONTENT_URI, null, null)
        // The picker hands back the saved file; its name can't be read, so it is tried as plain.
        val registry = object : ActivityResultRegistry() {
            // Answers every launch at once with the saved file's Uri, whatever the contract.
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                dispatchResult(requestCode, saved!!.uri)
            }
        }
        val owner = object : ActivityResultRegistryOwner {
            override val activityResultRegistry = registry
        }
        compose.setContent {
            // With this owner provided, BackupScreen's launchers go through the registry above.
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides owner) {
                BackupScreen(onBackClick = {}, viewModel = viewModel)
            }
        }
        compose.onNodeWithText("Restore backup").performClick()
        awaitIdleViewModel()
        // Reading the file as plain fails, so the screen offers password entry; the password is
        // typed into the only text field.
        compose.onNodeWithText("Enter password").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("secret")
        // More than one clickable node reads "Restore backup"; the last one is clicked to confirm
        // with the password.
        compose.onAllNodes(hasText("Restore backup") and hasClickAction()).onLast().performClick()
        awaitIdleViewModel()
        compose.onNodeWithText("Backup restored").assertExists()
        // One message was inserted, so one is restored.
        compose.onNodeWithText("1 messages restored.").assertExists()
    }
}
