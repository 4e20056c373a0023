/*
 * Holds a contact's id, display name, optional photo URI and phone numbers.
 */
package app.messages

data class Contact(
    val id: Long,
    val displayName: String,
    val photoUri: String?,
    val phoneNumbers: List<PhoneNumber>
)
