/*
 * Behaves like the plain selection action: invoking it passes the bound observation with SELECT,
 * not a separate long-press action.
 */
package nl.bravavia.ui.main

import nl.bravavia.viewmodels.MainViewModel
import app.search.ObservationAction

class SelectObservationLongPressAction(
    val action: (MainViewModel.ObsItem, ObservationAction) -> Unit,
    val observation: MainViewModel.ObsItem
) : () -> Unit {
    override fun invoke() {
        action(observation, ObservationAction.SELECT)
    }
}
