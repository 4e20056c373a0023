/*
 * Passes an inline reply straight to the repository's SMS or MMS send and returns the repository's
 * Long result unchanged.
 */
package app.sms

import com.message.app.domain.repository.SmsRepository

/** The reply sends of the notification's inline reply. */
object StringResources {
    suspend fun sendSms(repository: SmsRepository, address: String, body: String): Long =
        repository.sendSms(address, body)

    suspend fun sendMms(repository: SmsRepository, addresses: List<String>, body: String): Long =
        repository.sendMms(addresses, body)
}
