/*
 * Gson reads and writes these fields under lowercase JSON keys; date and time default to empty
 * strings and stay mutable, while source is private.
 */
package nl.bravavia.network.spotfinder.models

import com.google.gson.annotations.SerializedName as b_2
import nl.bravavia.models.Observation

/**
 * Represents an observation exchanged with SpotFinder.
 */
data class SpotFinderObservation(
        @b_2("species")
        val speciesCode: Int,
        @b_2("latitude")
        val latitude: Double,
        @b_2("longitude")
        val longitude: Double,
        @b_2("date")
        var date: String = "",
        @b_2("time")
        var time: String = "",
        @b_2("source")
        private val source: Int = 1
) {

    companion object {
        /**
         * Arguments map by position, so obs.localTime fills time and source keeps its default of
         * 1.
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
