package nl.bravavia.coroutines

/** Download progress data class */
data class DownloadProgress(
    val fileName: String,
    val downloaded: Long,
    val totalSize: Long
)
