package common

import android.content.Context
import app.common.ReleaseNotesPrefs

/** A string setting, "" when missing (see [ReleaseNotesPrefs.getStringPref]). */
fun getStringPref(context: Context, key: String): String = ReleaseNotesPrefs.getStringPref(context, key)
