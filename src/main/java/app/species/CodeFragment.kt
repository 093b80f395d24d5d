/*
 * Shows an observation's stored ring code read-only in the ring-module frame. onViewCreated binds
 * the input and then either shows an error toast or fills the input, locks it through
 * hideColorBlocks and explains the lock.
 */
package app.species

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import nl.bravavia.R

class CodeFragment : ObservationFragment() {

    private lateinit var ringCodeInput: EditText
    /**
     * The layout inflated for this module.
     */
    override val layoutId: Int = R.layout.new_code_fragment

    companion object {
    }

    override fun setupViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must run before hideColorBlocks, because that override reads ringCodeInput and a
        // lateinit read before assignment throws.
        ringCodeInput = view.findViewById(R.id.codeRingCodeInput)
        // An observation that is not uploaded only shows an error toast. An uploaded one shows the
        // stored ring code and locks the field.
        if (!getObservation().isUploaded) {
            Toast.makeText(
                requireContext(),
                "Something is wrong with CodeFragment, contact info@ringing.example",
                Toast.LENGTH_LONG
            ).show()
        } else {
            ringCodeInput.setText(getObservation().ringCode)
            hideColorBlocks()
            Toast.makeText(
                requireContext(),
                "Change ring code not possible for this observation",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun hideColorBlocks() {
        // The base hiding runs first; the input is then disabled with its text forced to black.
        super.hideColorBlocks()
        ringCodeInput.isEnabled = false
        ringCodeInput.setTextColor(Color.BLACK)
    }

    /**
     * Always reports a saved observation, whatever the state of the observation.
     */
    override fun hasSavedObservation(): Boolean = true
}
