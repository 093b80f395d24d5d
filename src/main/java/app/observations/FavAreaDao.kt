package app.observations

import app.zalbeto.model.FavArea

/** Room DAO of the `fav_area` table (implementation: [FavAreaDaoImpl]). */
interface FavAreaDao {
    /**
     * The favourite area nearest to (lat, lng); the longitude difference is weighted by
     * [rcosdlong], the squared cosine of the latitude.
     */
    suspend fun getFavAreaNear(lat: Double, lng: Double, rcosdlong: Double): FavArea?
}
