/*
 * Gson-mapped entry of the reply's obs list that links a bravavia_obsid to a geese_birdid and its
 * own status.
 */
package nl.bravavia.network.geese.models

import com.google.gson.annotations.SerializedName

data class GeeseResponseObs(
    @SerializedName("bravavia_obsid")
    val bravaViaObsId: Int,
    @SerializedName("geese_birdid")
    val geeseBirdId: Int,
    @SerializedName("status")
    val status: String
)
