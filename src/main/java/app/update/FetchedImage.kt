package app.update

/**
 * An image downloaded into memory, with the MIME type the server gave (image/gif when it gave none).
 */
class FetchedImage(
    val mimeType: String,
    val bytes: ByteArray
)
