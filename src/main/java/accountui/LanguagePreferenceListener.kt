package accountui

import androidx.preference.PreferenceManager
import app.common.NoteSink
import nl.bravavia.ui.ConfigActivity

class LanguagePreferenceListener(
    private val activity: ConfigActivity,
) : NoteSink {
    override fun onKeySelected(key: String) {
        val viewModel = activity.viewModel
        val pref = PreferenceManager
            .getDefaultSharedPreferences(viewModel.application)
            .edit()
        // apply updates the in-memory preferences at once and writes to disk later, so reads
        // through these preferences see the new value before sync starts.
        pref.putString("__LANGUAGE__", key)
        pref.apply()
        viewModel.repository.syncer.sync()
    }
}
