package nl.bravavia.network.geese.models

import com.google.gson.annotations.SerializedName

/**
 * Either part may be null, so a set can carry data, a KML request, or both.
 */
data class GeeseDataSet(
    @SerializedName("data") val geeseData: GeeseData? = null,
    @SerializedName("getkml") val geeseKMLRequest: GeeseKMLRequest? = null
)

/** The upload's form of the set: GeeseDataSet(data = …). */
fun GeeseDataSet(data: GeeseData?) = GeeseDataSet(geeseData = data)
