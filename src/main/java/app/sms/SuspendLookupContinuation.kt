package app.sms

class SuspendLookupContinuation(private val service: ContactsCheckContinuation) {
    /**
     * Any exception, or no contact for the key, yields null.
     */
    suspend fun lookup(key: String): String? = try {
        val contact = service.repository.getSenderAddress(key)
        contact?.displayName
    } catch (_: Exception) {
        null
    }
}
