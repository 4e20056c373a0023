package app.messages

// ===================================
// LINK PREVIEW
// ===================================

data class LinkPreview(
    val url: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val siteName: String?
)
