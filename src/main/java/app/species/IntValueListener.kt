/*
 * Parses typed text into an int and stores it as the sample value for its field.
 */
package app.species

import app.common.NoteSink
import app.zalbeto.model.FieldLabel

class IntValueListener(private val fragment: BtgRugSampleFragment, private val sampleField: FieldLabel) : NoteSink {
    override fun onKeyChanged(key: String) {
        // Empty text stores 0; non-numeric text makes parseInt throw NumberFormatException.
        val value: Int = if (key.isNotEmpty())
            Integer.parseInt(key)
        else
            0

        fragment.viewModel.setSampleValue(sampleField, value)
    }
}
