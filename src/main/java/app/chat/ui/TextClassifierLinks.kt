/*
 * Finds smart links in the text by asking the platform TextClassifier for links over the text's
 * first 1000 characters, then turning each link's top entity into a LinkSpec with a URI for web,
 * email, phone or address. Any exception is logged and gives null.
 */
package app.chat.ui

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextLinks

/** TextClassifier-based smart-link detection. Best-effort: returns null
 *  on failure or when nothing is found, so the regex links are kept. */
class TextClassifierLinks(
    private val context: Context,
    private val text: String,
) {
    fun run(): List<LinkSpec>? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return null
        return try {
            // A null service gives null without logging.
            val tcManager = context.getSystemService(TextClassificationManager::class.java) ?: return null
            val cls = tcManager.textClassifier
            // Only the first 1000 characters are classified.
            val sub = text.take(1000)
            val req = TextLinks.Request.Builder(sub).build()
            val result = cls.generateLinks(req)
            val links = result.links
            links.mapNotNull { link ->
                if (link.entityCount == 0) return@mapNotNull null
                // Offsets index the truncated prefix, which starts the full text, so they slice
                // the full string the same way.
                val matchedText = text.substring(link.start, link.end)
                // Entities are ranked by confidence, so index 0 is the most likely type.
                when (link.getEntity(0)) {
                    TextClassifier.TYPE_URL -> {
                        // Bare domains get an https:// prefix.
                        val url = if (matchedText.startsWith("http", ignoreCase = true)) {
                            matchedText
                        } else {
                            "https://$matchedText"
                        }
                        LinkSpec(link.start, link.end, url, LinkKind.WEB)
                    }
                    TextClassifier.TYPE_EMAIL -> LinkSpec(
                        link.start, link.end, "mailto:$matchedText",
                        LinkKind.EMAIL,
                    )
                    TextClassifier.TYPE_PHONE -> LinkSpec(
                        link.start, link.end, "tel:${matchedText.filter { it.isDigit() || it == '+' }}",
                        LinkKind.PHONE,
                    )
                    TextClassifier.TYPE_ADDRESS->LinkSpec(
                        link.start, link.end,
                        "geo:0,0?q=" + java.net.URLEncoder.encode(matchedText, "UTF-8"),
                        LinkKind.ADDRESS,
                    )
                    else -> null
                }
            }.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            Log.w("ChatLinkify", "TextClassifier failed, keeping regex links", e)
            null
        }
    }
}
