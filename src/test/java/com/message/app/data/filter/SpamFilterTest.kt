/*
 * Runs SpamFilter with the application context. The first test adds and then removes a user
 * keyword, showing that matching ignores case and surrounding spaces and applies only while the
 * filter flag is on. The second test covers the built-in sender and body rules with the flag on.
 */
package com.message.app.data.filter

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpamFilterTest {
    private val filter = SpamFilter(ApplicationProvider.getApplicationContext())

    @Test
    fun userKeywordMarksSpamOnlyWhileFilterIsOn() = runBlocking {
        // The padded, capitalised keyword still matches "CRYPTO" in the body, and removing
        // "crypto" removes it again.
        filter.addKeyword("  Crypto ")
        assertTrue(filter.isSpam("+15551234567", "Cheap CRYPTO today", spamFilterEnabled = true))
        assertFalse(filter.isSpam("+15551234567", "Cheap CRYPTO today", spamFilterEnabled = false))
        filter.removeKeyword("crypto")
        assertFalse(filter.isSpam("+15551234567", "Cheap CRYPTO today", spamFilterEnabled = true))
    }

    @Test
    fun shortCodePromoScamPatternsAndLinkFloods() = runBlocking {
        // From a five-digit sender a promotional body is spam, but the same body from a formatted
        // full number is not.
        assertTrue(filter.isSpam("72345", "Big sale this weekend", true))
        assertFalse(filter.isSpam("+1 (555) 123-4567", "Big sale this weekend", true))
        assertTrue(filter.isSpam("+15551234567", "You have won a car", true))
        assertTrue(filter.isSpam("+15551234567", "http://a.example http://b.example https://c.example", true))
        assertFalse(filter.isSpam("+15551234567", "See you at 6", true))
    }
}
