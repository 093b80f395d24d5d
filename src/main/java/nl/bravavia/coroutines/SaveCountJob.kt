/*
 * Turns the count map in mutableCounts into SpeciesCount entries on the current geese record and
 * saves that record through the repository.
 */
package nl.bravavia.coroutines

import nl.bravavia.models.geese.SpeciesCount
import kotlinx.coroutines.CoroutineScope
import nl.bravavia.viewmodels.GeeseCountViewModel

/** saveCount as a coroutine block. */
class SaveCountJob(private val viewModel: GeeseCountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveCount()
    suspend operator fun invoke() = viewModel.saveCount()
}

suspend fun GeeseCountViewModel.saveCount() {
    // Each map entry becomes one SpeciesCount, with its key and value turned to Int by toInt, and
    // the new list replaces the record's earlier one.
    repository.currentGeeseOas!!.speciesCountList =
        mutableCounts.value!!.map { (key, value) ->
            SpeciesCount(key.toInt(), value.toInt())
        }
    repository.saveGeeseOas(repository.currentGeeseOas!!)
}
