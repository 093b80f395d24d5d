/*
 * Shows an icon button with the back icon. Clicking it clears the selected ids through
 * ClearSelectionAction.
 */
package nl.bravavia.ui.main

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import nl.bravavia.viewmodels.MainViewModel

@Composable
internal fun ScaffoldContent(
    viewModel: MainViewModel
) {
    IconButton(
        onClick = ClearSelectionAction(viewModel),
        content = MainScreenComposables.backIcon
    )
}
