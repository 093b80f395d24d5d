package app.search

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable

object SearchComposables {
    /** The clear icon of a search field. */
    val clearButton: @Composable () -> Unit = {
                Icon(
                    Icons.Filled.Clear,
                    "Clear",
                )
    }
    /**
     * The same icon with the text "Clear search".
     */
    val clearSearchButton: @Composable () -> Unit = {
                Icon(
                    Icons.Filled.Clear,
                    "Clear search",
                )
    }
}
