/*
 * A remote contact's name, number and whether texts are allowed.
 */
package app.remote

data class RemoteContact(
    val name: String,
    val number: String,
    val allowTexts: Boolean,
)
