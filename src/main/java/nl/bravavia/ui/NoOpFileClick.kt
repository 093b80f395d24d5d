/*
 * File click handler that does nothing; `FileItem` uses it as its default.
 */
package nl.bravavia.ui

import app.zalbeto.model.DownloadableFile

object NoOpFileClick : (DownloadableFile) -> Unit {
    override fun invoke(file: DownloadableFile) {
    }
}
