/*
 * Key sink that stores each changed key as the current observation's alive-or-dead code in the
 * repository.
 */
package app.species

import app.common.NoteSink

class ObservationKeyListener(
        owner: DefaultSpeciesFragment)
    : NoteSink {
    val owner: DefaultSpeciesFragment

    override fun onKeyChanged(key: String) {
        owner.viewModel.repository.currentObservation.geeseAliveOrDeadCode = key
    }

    init {
        this.owner = owner
    }
}
