/*
 * Request body carrying one bird id under the JSON key geese_birdid.
 */
package nl.bravavia.network.geese.models

import com.google.gson.annotations.SerializedName

data class GeeseKMLRequest (
    @SerializedName("geese_birdid") val geeseBirdid: Int
)
