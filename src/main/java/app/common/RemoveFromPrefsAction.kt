package app.common

import android.content.Context

/**
 * Removes one key from the default shared preferences.
 */
class RemoveFromPrefsAction(private val context: Context, private val prefKey: String) {
    fun removeFromPrefs() {
        with (androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()){
            remove(prefKey)
            // apply() writes to disk in the background, but the removal is visible to readers at
            // once.
            apply()
        }
    }
}
