package nl.bravavia.network.spotfinder.models

import com.google.gson.annotations.SerializedName
import nl.bravavia.models.Observation

/**
 * Represents an observation exchanged with SpotFinder.
 */
data class SpotFinderObservation(
        @SerializedName("species")
        val speciesCode: Int,
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double,
        @SerializedName("date")
        var date: String = "",
        @SerializedName("time")
        var time: String = "",
        @SerializedName("source")
        private val source: Int = 1
) {

    companion object {
        /**
         * Copies species, position, date and local time from obs; source is never passed here, so
         * it keeps its default of 1.
         */
        fun fromObservation(obs: Observation) = SpotFinderObservation(
                obs.speciesCode,
                obs.latitude,
                obs.longitude,
                obs.date,
                obs.localTime
        )
    }
}
