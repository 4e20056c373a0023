/*
 * Provides one DataStore per process for the update_prefs file, reachable from any Context. It
 * stores the dismissed update version.
 */
package app.update

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.updatePrefs: DataStore<Preferences> by preferencesDataStore(name = "update_prefs")
