package app.common

import android.content.Context

/**
 * Removes one key from the preferences returned by u3.a_2.a.
 */
class RemoveFromPrefsAction(private val context: Context, private val prefKey: String) {
    fun removeFromPrefs() {
        with (u3.a_2.a(context).edit()){
            remove(prefKey)
            // apply() writes to disk in the background, but the removal is visible to readers at
            // once.
            apply()
        }
    }
}
