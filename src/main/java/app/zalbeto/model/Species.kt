package app.zalbeto.model

data class Species(
    val code: Int,
    val name: String,
    val favorite: Boolean,
    val includeInFavoriteList: Boolean
) {
    companion object {
        /**
         * Always sets includeInFavoriteList to true, whatever the original held.
         */
        fun withFavorite(species: Species, favorite: Boolean): Species =
            Species(species.code, species.name, favorite, true)
    }
}
