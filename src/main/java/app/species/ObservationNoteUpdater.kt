/*
 * Stores each key passed to onKeyChanged as geeseAbdominalProfileCode on the repository's current
 * observation.
 */
package app.species

import app.common.NoteSink

class ObservationNoteUpdater(val screen: SpeciesFragmentGeneral): NoteSink {

    override fun onKeyChanged(key : String) {
        screen.viewModel.repository.currentObservation.geeseAbdominalProfileCode = key
    }
}
