/*
 * Sets the observation activity's species button label to each received text.
 */
package app.species

import nl.bravavia.ui.newobs.ObservationActivity

class SpeciesTextUpdater(private val activity: ObservationActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.speciesBtn.text = text
    }
}
