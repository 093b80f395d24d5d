/*
 * Pairs a parsed GrielLifeHistory with an Exception, and either may be null.
 */
package nl.bravavia.network.griel.models

data class GrielLifeHistoryResult(
    val grielLifeHistory: GrielLifeHistory?,
    val e: Exception?
)
