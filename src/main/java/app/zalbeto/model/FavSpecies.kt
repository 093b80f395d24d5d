/*
 * Wraps a favourite species code, with a no-argument constructor giving zero.
 */
package app.zalbeto.model

data class FavSpecies(
    @JvmField
    val speciesCode: Int
) {
    constructor() : this(0)
}
