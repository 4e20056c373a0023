/*
 * Holds a number as written, its normalized form and its label.
 */
package app.messages

data class PhoneNumber(
    val number: String,
    val normalizedNumber: String,
    val label: String
)
