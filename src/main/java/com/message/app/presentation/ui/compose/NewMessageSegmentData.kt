package com.message.app.presentation.ui.compose

/** Internal carrier for the segment counts of a message being composed. */
internal data class NewMessageSegmentData(
    val segments: Int,
    val charCount: Int,
    val remaining: Int,
    val isGsm: Boolean
)
