/*
 * Gson-mapped reply holding a status and an optional list of observation results.
 */
package nl.bravavia.network.geese.models

import com.google.gson.annotations.SerializedName

data class GeeseResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("obs")
    val obsList: List<GeeseResponseObs>? = null
)
