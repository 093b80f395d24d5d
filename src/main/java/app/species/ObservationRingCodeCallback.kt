/*
 * When invoked, it calls onRingCode with the captured observation's uuid, taking no arguments.
 */
package app.species

import nl.bravavia.models.Observation

class ObservationRingCodeCallback(
    val onRingCode: (String) -> Unit,
    val observation: Observation
) : Function0<Unit> {
    override fun invoke() {
        onRingCode.invoke(observation.uuid)
    }
}
