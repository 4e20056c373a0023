/*
 * Two lookup tables for tapback text. verbs maps the word that opens an added reaction to its
 * emoji, and removalNames maps the noun in a removal message to the same emoji. Both are linked
 * maps, so iteration follows declaration order.
 */
package app.reactions

/**
 * The tapback wording other phones send and read as a reaction: "Loved “hi”" adds ❤️ and
 * "Removed a heart from “hi”" removes it. Each map goes from the words to the emoji.
 */
object ReactionText {
    val verbs: Map<String, String> = linkedMapOf(
        "Loved" to "\u2764\ufe0f",
        "Liked" to "\ud83d\udc4d",
        "Disliked" to "\ud83d\udc4e",
        "Laughed at" to "\ud83d\ude02",
        "Emphasized" to "\u203c\ufe0f",
        "Questioned" to "\u2753",
    )
    val removalNames: Map<String, String> = linkedMapOf(
        "a heart" to "\u2764\ufe0f",
        "a like" to "\ud83d\udc4d",
        "a dislike" to "\ud83d\udc4e",
        "a laugh" to "\ud83d\ude02",
        "an exclamation" to "\u203c\ufe0f",
        "a question mark" to "\u2753",
    )
}
