package nl.bravavia.ui.main

import nl.bravavia.viewmodels.MainViewModel

/**
 * Returns the item's own id, so the same item always maps to the same key.
 */
object ObservationIdSelector : (MainViewModel.ObsItem) -> Any {
    override fun invoke(it: MainViewModel.ObsItem): Any {
        return it.id
    }
}
