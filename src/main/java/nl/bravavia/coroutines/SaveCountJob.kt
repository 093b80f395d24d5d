package nl.bravavia.coroutines

import nl.bravavia.models.geese.SpeciesCount
import nl.bravavia.viewmodels.GeeseCountViewModel

suspend fun GeeseCountViewModel.saveCount() {
    // Replaces the whole list with one SpeciesCount per map entry, via toInt.
    repository.currentGeeseOas!!.speciesCountList =
        mutableCounts.value!!.map { (key, value) ->
            SpeciesCount(key.toInt(), value.toInt())
        }
    repository.saveGeeseOas(repository.currentGeeseOas!!)
}
