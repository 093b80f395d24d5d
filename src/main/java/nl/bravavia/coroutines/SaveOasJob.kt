/*
 * Stores the selected observers on the current geese record and saves that record, called directly
 * or through SaveOasJob.
 */
package nl.bravavia.coroutines

import kotlinx.coroutines.CoroutineScope
import nl.bravavia.viewmodels.GeeseCoObserversViewModel

/** saveOas as a coroutine block. */
class SaveOasJob(private val viewModel: GeeseCoObserversViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveOas()
}

suspend fun GeeseCoObserversViewModel.saveOas() {
    repository.currentGeeseOas!!.observerList = mutableSelectedObservers.value!!
    repository.saveGeeseOas(repository.currentGeeseOas!!)
}
