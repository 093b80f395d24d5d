package nl.bravavia.network.griel.models

/**
 * Pairs the login answer with any exception; either may be null.
 */
data class GrielCheckLoginResult(
    val grielCheckLogin: GrielCheckLogin?,
    val e: Exception?
)
