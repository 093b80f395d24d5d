/*
 * Passes each certainty map it receives to both spinner layouts in the fragment, the CR
 * sample-size field and the age sample-size field, so both show the same options.
 */
package app.species

import app.zalbeto.model.FieldLabel
import nl.bravavia.shared.MySpinnerLayout

class CertaintyMapListener(val fragment: BtgRugSampleFragment)  : (LinkedHashMap<*, *>) -> Unit {
    override fun invoke(certaintyMap: LinkedHashMap<*, *>) {
        (fragment.varLayouts[FieldLabel.CERTAINTY_SAMPLE_SIZE_CR] as MySpinnerLayout)
            .setMap(certaintyMap)
        (fragment.varLayouts[FieldLabel.CERTAINTY_SAMPLE_SIZE_AGE] as MySpinnerLayout)
            .setMap(certaintyMap)
    }
}
