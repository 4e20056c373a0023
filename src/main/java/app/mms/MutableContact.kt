package app.mms

import app.messages.PhoneNumber

/**
 * Mutable representation of a contact during CP2 query processing.
 */
data class MutableContact(
    val id: Long,
    val displayName: String,
    val photoUri: String?,
    val phoneNumbers: MutableList<PhoneNumber> = mutableListOf()
)
