package app.lexicon

/**
 * Normalized text; offsets[k] is the index in the original input of output character k.
 */
class NormalizedText(
    val text: String,
    val offsets: IntArray
)
