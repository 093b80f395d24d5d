package accountui

import android.app.Application
import androidx.preference.PreferenceManager
import app.bravavia.db.BravaViaDatabase2
import app.common.NoteSink
import nl.bravavia.ui.ConfigActivity

class LanguagePreferenceListener(
    private val activity: ConfigActivity,
) : NoteSink {
    override fun onKeyChanged(key: String) {
        val viewModel = activity.viewModel
        val pref = PreferenceManager
            .getDefaultSharedPreferences(viewModel.getApplication<Application>())
            .edit()
        // apply updates the in-memory preferences at once and writes to disk later, so reads
        // through these preferences see the new value before the name column is reloaded.
        pref.putString("__LANGUAGE__", key)
        pref.apply()
        BravaViaDatabase2.getInstance(viewModel.getApplication<Application>()).loadLanguageColumn()
    }
}
