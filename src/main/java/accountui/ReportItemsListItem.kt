/*
 * Draws an ObservationRow that fills the width with 8 dp of horizontal padding, followed by a
 * Divider.
 */
package accountui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.bravavia.ui.main.ObservationRow
import nl.bravavia.viewmodels.MainViewModel
import app.search.ObservationAction

/**
 * One row of the report list: a tap reports the row's item, and a divider follows it.
 */
@Composable
fun ReportItemsListItem(
    item: MainViewModel.ObsItem,
    onItemAction: (MainViewModel.ObsItem, ObservationAction) -> Unit
) {
    // Because clickable comes before padding in the modifier chain, the padding lies inside the
    // tap area. onItemAction goes to the row as well as to the click handler.
    ObservationRow(
        Modifier.clickable(onClick = ReportClickAction(onItemAction, item)).fillMaxWidth()
            .padding(PaddingValues(horizontal = 8.dp)),
        item,
        false,
        onItemAction
    )
    // Drawn after every row, including the last one.
    Divider()
}
