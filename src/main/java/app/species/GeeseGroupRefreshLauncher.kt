/*
 * Wraps the save-then-callback step as a plain no-argument function for callers that cannot
 * suspend.
 */
package app.species

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.bravavia.viewmodels.GeeseGroupViewModel

class GeeseGroupRefreshLauncher(
    private val scope: CoroutineScope,
    private val model: GeeseGroupViewModel,
    private val afterSave: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Returns at once; the save and the callback run later in the given scope.
        scope.launch {
            geeseGroupRefreshAction(model, afterSave)
        }
    }
}
