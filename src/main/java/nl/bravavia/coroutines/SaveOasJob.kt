package nl.bravavia.coroutines

import nl.bravavia.viewmodels.GeeseCoObserversViewModel

suspend fun GeeseCoObserversViewModel.saveOas() {
    // Throws if either the current OAS or the selected observers are null.
    repository.currentGeeseOas!!.observerList = mutableSelectedObservers.value!!
    repository.saveGeeseOas(repository.currentGeeseOas!!)
}
