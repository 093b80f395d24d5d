package app.species

import nl.bravavia.models.Observation

/**
 * Reads observation.uuid when invoked, not when constructed, and passes it to callback.
 */
class ObservationValueAction(val callback: (String) -> Unit, private val observation: Observation): ()->Unit
{
    override fun invoke() {
        callback(observation.uuid)
    }
}
