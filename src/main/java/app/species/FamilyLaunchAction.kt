/*
 * Wraps a coroutine launch as a no-argument function, so each invoke starts familyLaunchBody with
 * the model and completion callback in the given scope.
 */
package app.species

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.bravavia.viewmodels.GeeseFamilyViewModel

class FamilyLaunchAction(
    private val scope: CoroutineScope,
    private val model: GeeseFamilyViewModel,
    private val onFinished: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            familyLaunchBody(model, onFinished)
        }
    }
}
