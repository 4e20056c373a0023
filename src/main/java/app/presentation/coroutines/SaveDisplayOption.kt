/*
 * Saves a display choice by passing an ObjectPrefWriterB, built from the view model's preferences
 * and the chosen option, to DataStore's edit, which applies it atomically and suspends until the
 * change is stored.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.ChatType
import app.prefs.ObjectPrefWriterB
import app.prefs.SettingsDataStores
import com.message.app.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

/** Writes the chosen [ChatType] into the settings data store. */
class SaveDisplayOption(
    val viewModel: SettingsViewModel,
    val option: ChatType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(chatType: CoroutineScope) {
        val prefs = viewModel.appPreferences
        // Nothing here catches a failure from edit, so any exception from the write goes up to the
        // coroutine that launched this block.
        SettingsDataStores.dataStore(prefs.context).edit(ObjectPrefWriterB(prefs, option, null) as suspend (MutablePreferences) -> Unit)
    }
}
