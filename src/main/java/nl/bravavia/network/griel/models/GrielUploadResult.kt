/*
 * Holds a nullable GrielResponse and Exception, plus a mutable successCount that starts at zero.
 */
package nl.bravavia.network.griel.models

data class GrielUploadResult(
        val grielResponse: GrielResponse?,
        val e: Exception?,
        var successCount: Int = 0
)
