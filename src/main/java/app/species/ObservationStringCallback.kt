/*
 * Hands the observation's uuid to a String callback when it is invoked.
 */
package app.species

import nl.bravavia.models.Observation

class ObservationStringCallback : () -> Unit {
constructor(function: (String) -> Unit, observation: Observation) {
this.callback = function
this.observation = observation
}
public override fun invoke() {
// The uuid is read when the callback is invoked, so a uuid set after construction is the one
// passed on.
this.callback.invoke(
            this.observation.uuid
        )
    }
private val observation: Observation
private val callback: (String) -> Unit
}
