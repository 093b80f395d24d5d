package nl.bravavia.network.geese.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson writes obsId under bravavia_obsid; a bird is sent as its id only.
 */
@Serializable
data class GeeseBird(@SerializedName("bravavia_obsid") val obsId: Int)
