/*
 * One key/value measurement; Gson reads the JSON key observation_id into crbObsId, and the other
 * fields keep their own names.
 */
package nl.bravavia.network.crb.models

import com.google.gson.annotations.SerializedName as b_2

data class CrbMeasurement (
    @b_2("observation_id") val crbObsId: Int? = null,
    val key: String? = null,
    val value: String? = null,
    val detail: String? = null
)
