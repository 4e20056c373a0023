package com.message.app.presentation.viewmodel

import java.time.Instant

/**
 * Release notes shown in settings; activatesAt is null when absent or malformed.
 */
data class WhatsNew(
    val targetVersion: String?,
    val body: String?,
    val activatesAt: Instant?,
)
