/*
 * Clears the search by emptying the query field and the view model's query, then resets the UI
 * state, keeping the species list and setting the flag to false, and reapplies the filter.
 */
package app.species

import androidx.compose.runtime.MutableState
import nl.bravavia.viewmodels.SearchSpeciesViewModel

class SearchClearAction(private val model: SearchSpeciesViewModel, private val queryState: MutableState<String>) : () -> Unit {
    override fun invoke() {
        queryState.value = ""
        model.setQuery("")
        val cur = model.currentState
        model.currentState = SearchSpeciesViewModel.SearchUiState(
            cur.speciesList,
            false
        )
        model.applyFilter()
    }
}
