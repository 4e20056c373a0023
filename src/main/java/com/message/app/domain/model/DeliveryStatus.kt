/*
 * Declares five delivery states, whose ordinals follow NONE, PENDING, SENT, DELIVERED, FAILED.
 */
package com.message.app.domain.model

enum class DeliveryStatus {
    NONE, PENDING, SENT, DELIVERED, FAILED
}
