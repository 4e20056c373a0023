package com.message.app.data.provider

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import app.messages.Contact
import app.mms.ConversationAddressQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Looks up the contact behind a recipient of the system's canonical-address table. */
@Singleton
class ContactsProvider @Inject constructor(@ApplicationContext val context: Context) {

    /**
     * The contact whose number is the recipient's address, or null when the recipient is unknown,
     * no contact matches or contacts can't be read.
     */
    suspend fun getSenderAddress(recipientId: Long): Contact? = withContext(Dispatchers.IO) {
        val address = ConversationAddressQuery.loadAddressesByIds(ConversationAddressQuery(context), setOf(recipientId))[recipientId]
        if (address.isNullOrBlank()) return@withContext null
        try {
            context.contentResolver.query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address)),
                arrayOf(ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI),
                null, null, null
            )?.use { c ->
                if (c.moveToFirst()) Contact(c.getLong(0), c.getString(1) ?: address, c.getString(2), emptyList()) else null
            }
        } catch (e: SecurityException) {
            null
        }
    }
}
