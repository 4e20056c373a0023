package app.presentation.coroutines

/** Import refused: the app does not hold the default-SMS role. */
object NoDefaultSmsApp : ImportResult

/** The password did not decrypt the backup. */
object ImportDecryptionError : ImportResult

/** The file is not a backup this app can read. */
object ImportFormatError : ImportResult

/** Any other failure while reading or inserting. */
object ImportFailed : ImportResult
