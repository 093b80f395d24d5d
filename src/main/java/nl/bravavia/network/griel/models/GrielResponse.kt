/*
 * Gson fills the list from the JSON array under key "d".
 */
package nl.bravavia.network.griel.models

import com.google.gson.annotations.SerializedName as b_2

data class GrielResponse (
        @b_2("d")
        val arrGrielResponseObs: List<GrielResponseObs>
)
