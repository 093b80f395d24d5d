/*
 * Toggles a species' favourite flag. It inverts the current flag, logs the change, and runs
 * SetFavoriteAction in a new job on the view model's scope, storing that job back on the view
 * model.
 */
package app.species

import android.util.Log
import androidx.lifecycle.viewModelScope
import nl.bravavia.coroutines.SetFavoriteAction
import kotlinx.coroutines.launch
import app.zalbeto.model.Species
import nl.bravavia.viewmodels.SearchSpeciesViewModel

class FavoriteSpeciesSetter(viewModel: SearchSpeciesViewModel) : Function1<Species, Unit>
{
    val viewModel: SearchSpeciesViewModel = viewModel
    override operator fun invoke( selectedSpecies : Species)
    {
        val favorite = !selectedSpecies.favorite;
        val speciesId = selectedSpecies.code;
        Log.d("SearchSpeciesViewModel", "setFavorite: $speciesId favorite set to $favorite");

        // Cancelling first means a rapid second toggle stops the earlier pending job instead of
        // running alongside it.
        viewModel.job?.cancel();
        viewModel.job = viewModel.viewModelScope.launch {
            SetFavoriteAction(viewModel, speciesId, favorite)()
        };
    }
}
