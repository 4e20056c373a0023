/*
 * Holds one phone number in raw and normalized forms, plus a label.
 */
package com.message.app.domain.model

data class PhoneNumber(
    val number: String,
    val normalizedNumber: String,
    val label: String = ""
)
