/*
 * Carries a nullable GrielPlaceCode together with a nullable Exception.
 */
package nl.bravavia.network.griel.models

data class GrielPlaceCodeResult(
        val grielPlaceCode: GrielPlaceCode?,
        val e: Exception?
)
