/*
 * Saves the key passed to onKeyChanged as the ringing centre in the app's default shared
 * preferences.
 */
package accountui

import android.app.Application
import androidx.preference.PreferenceManager
import app.common.NoteSink
import nl.bravavia.ui.ConfigActivity

class RingingCentrePreferenceListener(
    private val activity: ConfigActivity,
) : NoteSink {
    override fun onKeyChanged(key: String) {
        val viewModel = activity.viewModel
        val pref = PreferenceManager
            .getDefaultSharedPreferences(viewModel.getApplication<Application>())
            .edit()
        pref.putString("__RINGING_CENTRE__", key)
        // apply writes to disk in the background and reports no failure.
        pref.apply()
    }
}
