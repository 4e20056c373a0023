package com.message.app.data.provider

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import com.message.app.domain.model.Contact
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class ContactsProvider @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /** The saved contact for a phone number, or null (also when contacts can't be read). */
    suspend fun getContactByNumber(number: String): Contact? = withContext(Dispatchers.IO) {
        try {
            context.contentResolver.query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                arrayOf(ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI),
                null, null, null
            )?.use { c ->
                if (c.moveToFirst()) Contact(c.getLong(0), c.getString(1).orEmpty(), c.getString(2)) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
