/*
 * Declares a Preferences DataStore file named "update_prefs", reachable only through a private
 * Context extension.
 */
package com.message.app.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.updatePrefs: DataStore<Preferences> by preferencesDataStore(name = "update_prefs")
