package app.update

/** A failure whose message is shown to the user as it is. */
class UpdateException(message: String?, cause: Throwable?) : Exception(message, cause)
