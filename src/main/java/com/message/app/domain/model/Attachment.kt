/*
 * Immutable attachment record whose name is optional and whose size defaults to zero.
 */
package com.message.app.domain.model

data class Attachment(
    val id: Long,
    val uri: String,
    val mimeType: String,
    val name: String? = null,
    val size: Long = 0L
)
