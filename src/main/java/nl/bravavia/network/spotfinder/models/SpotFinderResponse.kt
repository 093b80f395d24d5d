package nl.bravavia.network.spotfinder.models

import com.google.gson.annotations.SerializedName

/**
 * Holds only the status text, which is a non-null String.
 */
data class SpotFinderResponse(
        @SerializedName("status")
        val status: String
)
