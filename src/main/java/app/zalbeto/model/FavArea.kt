/*
 * Holds a named favourite area by id and coordinates, with zeroed no-argument defaults.
 */
package app.zalbeto.model

data class FavArea(
    @JvmField
    val id: Int,
    @JvmField
    var name: String,
    @JvmField
    var latitude: Double,
    @JvmField
    var longitude: Double
) {
    constructor() : this(0, "", 0.0, 0.0)
}
