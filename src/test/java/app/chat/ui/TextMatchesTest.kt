/*
 * Checks findLinks on one text mixing a code, a phone number, an email address and a URL. The
 * expected uris show the number normalised into a tel: uri without spaces and the address turned
 * into mailto:. The list is ordered by where each match starts in the text.
 */
package app.chat.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextMatchesTest {
    @Test
    fun regexPassDropsTheCodeAndSpansInsideTheUrlAndSortsByStart() {
        // The 8-digit code goes (the text has a code keyword); the email and digits inside the URL
        // overlap it and are skipped; the URL, found first, sorts last.
        val links = findLinks(1L, "code 12345678: call +1 555 010 9999, mail bob@ex.com, see https://ex.com/a@b.io/5550109999")
        assertEquals(
            listOf("tel:+15550109999", "mailto:bob@ex.com", "https://ex.com/a@b.io/5550109999"),
            links.map { it.uri },
        )
    }
}
