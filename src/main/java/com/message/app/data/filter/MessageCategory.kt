/*
 * The four categories that MessageCategorizer can assign to a message.
 */
package com.message.app.data.filter

enum class MessageCategory {
    PERSONAL,
    OTP,
    PROMOTIONAL,
    TRANSACTIONAL
}
