package app.common

import android.content.Context

/** Another name of [preferences.PreferencesProvider]. */
typealias PreferencesProvider = preferences.PreferencesProvider

/** A string setting, "" when missing (see [ReleaseNotesPrefs.getStringPref]). */
fun getStringPref(context: Context, key: String): String = ReleaseNotesPrefs.getStringPref(context, key)
