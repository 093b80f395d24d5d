/*
 * Writes each changed key into the current geese record's habitat code; nothing happens when that
 * record is null.
 */
package app.species

import app.common.NoteSink

class GeeseKeyListener : NoteSink {

    override fun onKeyChanged(key: String) {
        owner.viewModel.repository.currentGeeseOas?.geeseHabitatCode = key
    }

    val owner: DefaultSpeciesFragment

    constructor(owner: DefaultSpeciesFragment) {
        this.owner = owner
    }
}
