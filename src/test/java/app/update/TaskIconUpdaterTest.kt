/*
 * Checks that applying one icon selection leaves exactly one launcher alias enabled. After
 * applyFromSelection reports success, the test asks the PackageManager for each AppIcon entry's
 * alias component and keeps only those in the explicitly enabled state.
 */
package app.update

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskIconUpdaterTest {
    @Test
    fun switchingEnablesExactlyTheChosenAlias() {
        val updater = TaskIconUpdater(ApplicationProvider.getApplicationContext())
        assertEquals(true, updater.applyFromSelection(AppIcon.Blue))
        val pm = updater.context.packageManager
        val enabled = AppIcon.entries.filter {
            pm.getComponentEnabledSetting(ComponentName(updater.context, it.aliasClassName)) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }
        assertEquals(listOf(AppIcon.Blue), enabled)
    }
}
