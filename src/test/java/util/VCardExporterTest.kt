/*
 * Exports a contact as a shareable vCard and reads it back through its content URI. The semicolon
 * in the name must be escaped, the mobile number typed CELL, and lines ended with CRLF.
 */
package util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.messages.Contact
import app.messages.PhoneNumber
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VCardExporterTest {
    @Test
    fun contactSharedAsVCardFile() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val contact = Contact(1, "Ann Lee; Park", null, listOf(PhoneNumber("555 0101", "5550101", "mobile")))
        val uri = VCardExporter(context).exportToShareableUri(contact)!!
        val text = context.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() }
        assertTrue(text, text.contains("FN:Ann Lee\\; Park\r\n"))
        assertTrue(text, text.contains("TEL;TYPE=CELL:555 0101\r\n"))
    }
}
