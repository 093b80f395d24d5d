/*
 * Stores a species' favorite flag through the DAO, updates the matching entries in the view
 * model's complete species list, and then reapplies the filter.
 */
package nl.bravavia.coroutines

import app.zalbeto.model.FavSpecies
import nl.bravavia.viewmodels.SearchSpeciesViewModel

/** Add a species to the favorites, or remove it from them. */
class SetFavoriteAction(
	private val viewModel: SearchSpeciesViewModel,
	private val code: Int,
	private val favorite: Boolean
) {
	suspend operator fun invoke() {
		val speciesDao = viewModel.repository.speciesDao
		if (favorite) speciesDao.addFavorite(FavSpecies(code))
		else speciesDao.removeFavorite(FavSpecies(code))
		val species = viewModel.completeSpeciesList
		for ((index, entry) in species.withIndex()) {
			val newEntry = if (entry.code == code) entry.withFavorite(favorite) else entry
			// Only entries whose code matches are replaced, by index, with the entry that
			// withFavorite returns.
			if (newEntry !== entry) species[index] = newEntry
		}
		viewModel.applyFilter()
	}
}
