/*
 * Builds one list row from the species at the given index. Tapping anywhere on the row passes that
 * species to onItemClick, while onRingClick is handed to SpeciesItem unchanged.
 */
package app.species

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.zalbeto.model.Species
import observation.rules.ObservationRules

/**
 * Renders one species row of a lazy list: a clickable item followed by a divider.
 */
class ObservationGridItem(
    private val state: Int,
    private val observations: List<Species>,
    private val onItemClick: (Species) -> Unit,
    private val onRingClick: (Species) -> Unit
)
{
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int )
    {
        // index must be within observations, or the lookup throws IndexOutOfBoundsException.
        val baseSpecies = observations[index]
        val default = {    onItemClick(baseSpecies)  }
        val intrinsicSizeModifier = ObservationRules.intrinsicSizeModifier()
        val clickableModifier = intrinsicSizeModifier.clickable(onClick = default).fillMaxWidth()
        // Padding is added after clickable, so the tappable area includes the horizontal padding.
        val photoViewButtonModifier = clickableModifier.padding(horizontal = 8.dp)

        SpeciesItem(photoViewButtonModifier, baseSpecies, onRingClick)
        Divider()
    }
}
