package app.species

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import nl.bravavia.R

/**
 * Shows the ring code of an observation in a field the user cannot edit.
 */
class CodeFragment : ObservationFragment() {

    private lateinit var ringCodeInput: EditText
    override val layoutResId: Int = R.layout.new_code_fragment

    companion object {
    }

    override fun setupViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ringCodeInput = view.findViewById(R.id.codeRingCodeInput)
        // Mode 0 only shows an error toast. Any other mode shows the stored ring code and locks
        // the field.
        if (getViewModel().mode == 0) {
            Toast.makeText(
                requireContext(),
                "Something is wrong with CodeFragment, contact info@ringing.example",
                Toast.LENGTH_LONG
            ).show()
        } else {
            ringCodeInput.setText(getViewModel().ringCode)
            hideColorBlocks()
            Toast.makeText(
                requireContext(),
                "Change ring code not possible for this observation",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun hideColorBlocks() {
        super.hideColorBlocks()
        ringCodeInput.isEnabled = false
        // Set after disabling so the code stays in full-contrast black.
        ringCodeInput.setTextColor(Color.BLACK)
    }

    /**
     * Always reports a saved observation.
     */
    override fun hasSavedObservation(): Boolean = true
}
