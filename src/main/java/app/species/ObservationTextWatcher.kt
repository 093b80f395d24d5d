/*
 * Mirrors the ring-details text field into the observation's metalInscription.
 */
package app.species

import android.text.Editable
import android.text.TextWatcher

class ObservationTextWatcher(private val fragment: RingDetailsFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * Copies the whole text after each edit, keeping the stored value equal to the field.
     */
    override fun afterTextChanged(s: Editable) {
        fragment.viewModel.repository.observation.metalInscription = (s.toString())
    }
}
