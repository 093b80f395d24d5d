package app.species

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// One entry of the species list, followed by a divider; clicking toggles the species
fun speciesListItem(
    names: List<String>,
    selectedNames: List<String>,
    onToggleSpecies: (String) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val species = names[index]

    SpeciesRow(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = { onToggleSpecies(species) })
            .padding(PaddingValues(horizontal = 8.dp)),
        species,
        selectedNames.contains(species),
        { onToggleSpecies(species) }
    )
    Divider()
}
