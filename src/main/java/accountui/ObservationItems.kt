/*
 * Renders the downloadable file at one index as a FileItem, which receives itemContent, followed
 * by a divider. The index must lie within 0 until items.size.
 */
package accountui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import app.zalbeto.model.DownloadableFile
import nl.bravavia.ui.FileItem

class ObservationItems(
    private val items: List<DownloadableFile>,
    private val itemContent: (DownloadableFile) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val file = items[index]
        FileItem(file, itemContent)
        Divider()
    }
}
