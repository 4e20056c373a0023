/*
 * Builds vCard 3.0 text for a contact with name fields, deduplicated phone numbers and, when one
 * exists, the photo as base64. Values are escaped with CommonUtils, each line is folded, and lines
 * are joined with CRLF, including a trailing one.
 */
package app.update

import android.content.ContentUris
import android.provider.ContactsContract
import app.messages.Contact
import app.presentation.coroutines.CommonUtils
import java.util.Base64

suspend fun ContextHolder.buildVCard(contact: Contact): String {
    var photoData: ByteArray? = null
    // Any error reading the photo leaves photoData null, and an empty stream also counts as no
    // photo, so the card is still built.
    try {
        val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.id)
        photoData = ContactsContract.Contacts.openContactPhotoInputStream(context.contentResolver, contactUri)
            ?.use { it.readBytes() }?.takeIf { it.isNotEmpty() }
    } catch (_: Exception) { }

    // The photo is labelled PNG only when its first four bytes match this signature. Short data or
    // any other data is labelled JPEG.
    val photoType = if (photoData != null &&
        photoData.size >= 4 &&
        photoData.copyOfRange(0, 4).contentEquals(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47))) "PNG" else "JPEG"

    val name = contact.displayName
    val lines = mutableListOf("BEGIN:VCARD", "VERSION:3.0")
    val nameParts = name.trim().split("\\s+".toRegex()).filter { it.isNotBlank() }
    // "Jane van Dyke" gives N:Jane;van Dyke;;; and a single word such as "Cher" gives N:;Cher;;;
    // with an empty first name.
    val (firstName, lastName) = when {
        nameParts.size >= 2 -> nameParts.first() to nameParts.drop(1).joinToString(" ")
        else -> "" to name.trim()
    }
    lines += "N:${CommonUtils.escapeVCardValue(firstName)};${CommonUtils.escapeVCardValue(lastName)};;;"
    lines += "FN:${CommonUtils.escapeVCardValue(name.trim())}"
    val seen = mutableSetOf<String>()
    contact.phoneNumbers.forEach { phone ->
        val key = phone.normalizedNumber.ifBlank { phone.number }
        if (seen.add(key)) {
            val type = when (phone.label.trim().lowercase()) {
                "mobile" -> "CELL"; "work" -> "WORK"; "home" -> "HOME"; else -> "VOICE"
            }
            lines += "TEL;TYPE=$type:${CommonUtils.escapeVCardValue(phone.number)}"
        }
    }
    if (photoData != null && photoData.isNotEmpty()) {
        val base64 = Base64.getEncoder().encodeToString(photoData)
        lines += "PHOTO;ENCODING=b;TYPE=$photoType:$base64"
    }
    lines += "END:VCARD"
    return lines.joinToString("\r\n", transform = { line -> CommonUtils.foldVCardLine(line) }) + "\r\n"
}
