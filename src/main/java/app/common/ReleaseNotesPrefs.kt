/*
 * Reads string values from the default shared preferences, giving an empty string when the key is
 * missing, holds null or reading fails.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences

object ReleaseNotesPrefs {
    fun getReleaseNotesVersion(context: Context): String {
        return getStringPref(
            context,
            "__RELEASE_NOTES_VERSION__"
        )
    }

    fun getStringPref(context: Context, key: String): String {
        var settingString = ""
        val prefs: SharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
        // A stored non-string value makes getString throw ClassCastException, which is caught and
        // leaves the empty string.
        try {
            settingString = prefs.getString(key, "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return settingString
    }
}
