package app.zalbeto.model

data class FavArea(
    val id: Int,
    var name: String,
    var latitude: Double,
    var longitude: Double
) {
    /**
     * Gives zero coordinates, a zero id and an empty name.
     */
    constructor() : this(0, "", 0.0, 0.0)
}
