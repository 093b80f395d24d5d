/*
 * Gson fills status from the "status" JSON key; other keys are ignored.
 */
package nl.bravavia.network.spotfinder.models

import com.google.gson.annotations.SerializedName as b_2

data class SpotFinderResponse(
        @b_2("status")
        val status: String
)
