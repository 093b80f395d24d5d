/*
 * Zero-argument action that, when invoked, passes onDone to saveOasJob on the co-observers view
 * model.
 */
package app.species

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.bravavia.viewmodels.GeeseCoObserversViewModel

internal class ObserverLaunchAction(
    private val scope: CoroutineScope,
    private val model: GeeseCoObserversViewModel,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        model.saveOasJob(onDone)
    }
}
