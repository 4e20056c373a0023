package app.lexicon

import org.json.JSONObject

/**
 * Word lists the content flagger looks for, grouped by category. JSON form:
 * `{"categories":[{"name":"...","severity":1,"terms":["..."],"phrases":["..."]}]}`.
 */
class Lexicon(val categories: List<Category>) {

    class Category(
        val name: String,
        val severity: Int,
        val terms: List<String>,
        val phrases: List<String>,
    )

    companion object {
        val EMPTY = Lexicon(emptyList())

        /** Parses [json]; null when it is not a lexicon object. */
        fun parse(json: String): Lexicon? = try {
            val array = JSONObject(json).getJSONArray("categories")
            Lexicon((0 until array.length()).map { i ->
                val c = array.getJSONObject(i)
                Category(
                    name = c.getString("name"),
                    severity = c.optInt("severity", 1),
                    terms = c.optJSONArray("terms")?.let { a -> (0 until a.length()).map { a.getString(it) } }.orEmpty(),
                    phrases = c.optJSONArray("phrases")?.let { a -> (0 until a.length()).map { a.getString(it) } }.orEmpty(),
                )
            })
        } catch (e: Exception) {
            null
        }
    }
}
