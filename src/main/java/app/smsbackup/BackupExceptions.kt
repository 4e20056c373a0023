package app.smsbackup

/** The backup file is not the JSON an import expects. */
class BackupJsonException(message: String, cause: Throwable?) : Exception(message, cause)

/** An encrypted backup could not be decrypted with the given password. */
class DecryptionException(message: String, cause: Throwable?) : Exception(message, cause)
