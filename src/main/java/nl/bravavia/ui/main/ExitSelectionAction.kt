/*
 * Click callback that calls markSelectionAsReported with false on the model.
 */
package nl.bravavia.ui.main

import nl.bravavia.viewmodels.MainViewModel

class ExitSelectionAction(
    val model: MainViewModel
) : () -> Unit {
    override fun invoke() {
        model.markSelectionAsReported(false)
    }
}
