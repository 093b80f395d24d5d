/*
 * A zero-argument callback that passes the bound observation's uuid to onRingCode.
 */
package app.species

import nl.bravavia.models.Observation

class ObservationRingCodeAction(
    val onRingCode: (String) -> Unit,
    val observation: Observation
) : Function0<Unit> {
    override fun invoke() {
        this.onRingCode.invoke(this.observation.uuid)
    }
}
