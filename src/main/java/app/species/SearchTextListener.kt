/*
 * Text change handler that puts each typed query into the Compose state first and then into the
 * view model.
 */
package app.species

import androidx.compose.runtime.MutableState
import nl.bravavia.viewmodels.SearchSpeciesViewModel

class SearchTextListener(private val model: SearchSpeciesViewModel, private val queryState: MutableState<String>): (String) -> Unit {
    override fun invoke(query: String) {
        queryState.value = query
        model.setQuery(query)
    }

}
