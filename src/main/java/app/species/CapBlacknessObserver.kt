/*
 * Keeps the current observation's cap blackness in step with its input field: null stores -1,
 * values 0 to 100 are stored unchanged, and anything else is rejected.
 */
package app.species

import android.widget.Toast
import app.common.IntListener
import nl.bravavia.R

internal class CapBlacknessObserver(private val host: SpeciesFragmentGeneral) : IntListener {
    override fun onValueChanged(integer: Int?) {
        if (integer == null) {
            host.viewModel.repository.currentObservation.capBlackness = -1
        } else {
            if (integer in 0..100) {
                host.viewModel.repository.currentObservation.capBlackness = integer
            } else {
                // Out-of-range input such as 150 shows a long toast naming the range, empties the
                // field and stores -1.
                Toast.makeText(
                    host.requireContext(),
                    host.getString(R.string.value_between) +
                        " 0 " +
                        host.getString(R.string.and) +
                        " 100",
                    Toast.LENGTH_LONG,
                ).show()
                host.capBlacknessLayout.value = null
                host.viewModel.repository.currentObservation.capBlackness = -1
            }
        }
    }
}
