/*
 * Gson maps the JSON keys bto_code, detail and species onto these three nullable fields.
 */
package nl.bravavia.network.crb.models

import com.google.gson.annotations.SerializedName as b_2

data class APIError (
    @b_2("bto_code") val btoCode: List<String>? = null,
    @b_2("detail") val detail: String? = null,
    @b_2("species") val species: List<String>? = null
)
