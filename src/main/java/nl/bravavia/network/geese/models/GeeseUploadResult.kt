/*
 * Holds an upload's parsed reply, an exception, and a mutable success count.
 */
package nl.bravavia.network.geese.models

data class GeeseUploadResult(
    val geeseResponse: GeeseResponse?,
    val e: Exception?,
    var successCount: Int = 0
)
