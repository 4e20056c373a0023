/*
 * Resolves a phone number to a sender display name, returning null when no address is found or the
 * lookup throws.
 */
package app.sms

class ContactNameCoroutine(
    private val repository: ContactRepository
) {
    suspend fun invokeSuspend(phoneNumber: String): String? {
        return try {
            val mmsRepository  = this.repository.mmsRepository
            val senderAddress  = mmsRepository.getSenderAddress(phoneNumber)
            senderAddress?.displayName
        } catch (_: Exception) {
            null
        }
    }
}
