package nl.bravavia.network.crb.models

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so a field missing from a response stays null instead of failing
 * construction.
 */
data class APIError (
    @SerializedName("bto_code") val btoCode: List<String>? = null,
    @SerializedName("detail") val detail: String? = null,
    @SerializedName("species") val species: List<String>? = null
)
