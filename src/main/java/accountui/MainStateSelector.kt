/*
 * Maps an ObsItem to its id, so it can serve as a stable item key.
 */
package accountui

import nl.bravavia.viewmodels.MainViewModel

object MainStateSelector: (MainViewModel.ObsItem) -> Any {
    override fun invoke(state: MainViewModel.ObsItem) = state.id
}
