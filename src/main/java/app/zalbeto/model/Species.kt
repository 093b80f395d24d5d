/*
 * Holds a species code and name with favourite flags; withFavorite copies it with a new favourite
 * value.
 */
package app.zalbeto.model

data class Species(
    val code: Int,
    val name: String,
    val favorite: Boolean,
    val includeInFavoriteList: Boolean
) {
    val isFavorite: Boolean get() = favorite
    fun withFavorite(favorite: Boolean): Species = withFavorite(this, favorite)

    companion object {
        fun withFavorite(species: Species, favorite: Boolean): Species =
            Species(species.code, species.name, favorite, true)
    }
}
