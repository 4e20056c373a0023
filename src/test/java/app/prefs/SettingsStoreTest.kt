/*
 * Writes settings through SettingsStore's suspend setters and reads them back through its flows,
 * taking the current value with first(). One test checks the combined appearance flow and a
 * separate colour flow. The other checks that holding the default SMS role clears the denial count
 * but leaves the stored PIN hash alone.
 */
package app.prefs

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val store = SettingsStore(ApplicationProvider.getApplicationContext())

    @Test
    fun appearanceSettingsReadBackThroughFlows() = runBlocking {
        store.setThemeMode(ThemeMode.DARK)
        store.setFontScale(FontScale.LARGE)
        store.setAvatarShapeStyle(AvatarShape.ROUNDED)
        store.setBubbleColorSent(0xFF112233)
        // The bubble shape is never set here, so it reads back as ROUNDED, while the three fields
        // written above come back as written.
        val appearance = store.appearance.first()
        assertEquals(ThemeMode.DARK, appearance.themeMode)
        assertEquals(FontScale.LARGE, appearance.fontScale)
        assertEquals(AvatarShape.ROUNDED, appearance.avatarShapeStyle)
        assertEquals(BubbleShape.ROUNDED, appearance.bubbleShapeStyle)
        assertEquals(0xFF112233, store.bubbleColorSent.first())
    }

    @Test
    fun defaultSmsRoleResetsDenialsButKeepsPin() = runBlocking {
        store.setAppLockPinHash("v1:hash")
        // Each denial adds one, so two calls give 2; recordDefaultSmsRoleHeld then sets the count
        // back to 0.
        store.recordDefaultSmsPromptDenied()
        store.recordDefaultSmsPromptDenied()
        assertEquals(2, store.defaultSmsPromptDenials.first())
        store.recordDefaultSmsRoleHeld()
        assertEquals(0, store.defaultSmsPromptDenials.first())
        assertEquals("v1:hash", store.appLockPinHash.first())
    }
}
