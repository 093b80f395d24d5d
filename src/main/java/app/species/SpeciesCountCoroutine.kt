/*
 * Runs two steps in a fixed order. invoke suspends until the LazyListState has jumped to item 0,
 * and only then writes the list length into the count state. An empty list still scrolls and
 * stores 0. The top-level function creates one instance and runs it immediately.
 */
package app.species

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.zalbeto.model.Species

// Scrolls the species list back to the top and stores the number of species shown
class SpeciesCountCoroutine(
    listState: LazyListState,
    species: List<Species>,
    count: MutableState<Int>
) {
    val listState: LazyListState
    val species: List<Species>
    val count: MutableState<Int>

    suspend operator fun invoke() {
        listState.scrollToItem(0)

        count.value = species.size
    }

    init {
        this.listState = listState
        this.species = species
        this.count = count
    }
}

suspend fun speciesCountCoroutine(listState: LazyListState, species: List<Species>, count: MutableState<Int>) = SpeciesCountCoroutine(listState, species, count)()
