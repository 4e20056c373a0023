/*
 * Immutable contact record with an optional photo URI and a phone number list that defaults to
 * empty.
 */
package com.message.app.domain.model

data class Contact(
    val id: Long,
    val displayName: String,
    val photoUri: String? = null,
    val phoneNumbers: List<PhoneNumber> = emptyList()
)
