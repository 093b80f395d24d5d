/*
 * Maps each observation to its id converted to a string.
 */
package nl.bravavia.ui.main

import nl.bravavia.viewmodels.MainViewModel

object ObservationIdSelector : (MainViewModel.ObsItem) -> String {
    override fun invoke(it: MainViewModel.ObsItem): String {
        return it.id.toString()
    }
}
