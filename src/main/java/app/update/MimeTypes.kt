package app.update

/**
 * MIME-type helpers.
 */
object MimeTypes {

    /** Image MIME types the app supports. */
    val SUPPORTED_IMAGE_TYPES = setOf(
        "image/png",
        "image/jpeg",
        "image/gif",
        "image/webp"
    )

    /** Lowercases, drops MIME parameters, and maps the non-standard `image/jpg`. */
    fun normalize(raw: String?): String? {
        // For example, "Image/JPG; q=1" becomes "image/jpeg".
        val bare = raw?.substringBefore(';')?.trim()?.lowercase() ?: return null
        // Blank input or input with only parameters, like "; x", gives null.
        if (bare.isEmpty()) return null
        return if (bare == "image/jpg") "image/jpeg" else bare
    }
}
