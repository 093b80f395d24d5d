package app.species

import nl.bravavia.viewmodels.SearchSpeciesViewModel

// marks the current species list as fresh and re-applies the filter
class SpeciesListRefresher(
    private val viewModel: SearchSpeciesViewModel,
): () -> Unit {
    override fun invoke() {
        val oldList = viewModel.currentState.speciesList
        // The new state carries over only the list; any other state fields take their defaults.
        viewModel.currentState = SearchSpeciesViewModel.SearchUiState(
            speciesList = oldList,
            searching = true
        )
        // Runs after the state is replaced, so the filter works on the state marked fresh.
        viewModel.applyFilter()
    }
}
