/*
 * Writes partner code and flock size into the host's observation.
 */
package app.species

import android.view.View
import app.common.IntListener
import app.common.NoteSink

class PartnerKeyListener(private val host: SpeciesFragmentGeneral) : NoteSink, IntListener {
    override fun onKeyChanged(key: String) {
        host.viewModel.repository.observation.partnerCode = (key)
        // Only codes 1 and 2 keep a partner link and rebuild the dynamic maps; any other code
        // clears partnerUuid and hides the partner layout.
        if (host.viewModel.repository.observation.partnerCode != "1" && host.viewModel.repository.observation.partnerCode != "2"
        ) {
            host.viewModel.repository.observation.partnerUuid = ("")
            host.partnerObsLayout.setVisibility(View.GONE)
        } else {
            host.setDynamicMaps()
        }
    }

    override fun onValueChanged(integer: Int?) {
        // An empty value is stored as -1.
        if (integer == null) {
            host.viewModel.repository.observation.flockSize = (-1)
        } else {
            host.viewModel.repository.observation.flockSize = (integer.toInt())
        }
    }
}
