package app.update

/** A send the carrier or the platform refused; [message] is shown to the user. */
class SmsSendException(message: String) : Exception(message)
