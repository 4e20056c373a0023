/*
 * Immutable tally of how many items were imported, skipped or failed.
 */
package com.message.app.data.backup

data class ImportResult(
    val imported: Int,
    val skipped: Int,
    val failed: Int
)
