package app.observations

import app.zalbeto.model.FavSpecies

/** Room DAO of the `fav_species` table (implementation: [FavoriteSpeciesDao]). */
interface FavSpeciesDao {
    suspend fun getSpeciesCodes(): List<Int?>
    /** Inserts the default favourite species (the name is the implementation's). */
    suspend fun deleteAll()
    suspend fun insertFavorite(favSpecies: FavSpecies): Long
    suspend fun deleteFavorite(favSpecies: FavSpecies): Int

    suspend fun getFavoriteCodes(): List<Int?> = getSpeciesCodes()
    suspend fun insertDefaults() = deleteAll()
    suspend fun addFavorite(favSpecies: FavSpecies): Long = insertFavorite(favSpecies)
    suspend fun removeFavorite(favSpecies: FavSpecies): Int = deleteFavorite(favSpecies)
}
